package com.garrerio.mobile.ui;

import com.garrerio.mobile.RB.RBActivity;

/**
 * The hub's task manager above API 19: the booster's work, with the same result screen.
 */
public class MemoryCleanActivity extends RBActivity {
}
