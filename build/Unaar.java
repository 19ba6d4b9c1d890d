/*
 * Unpacks each .aar in the scope subfolders of args[0] so the build can use its code and
 * resources. main picks the classes target from the scope folder's name, unzips the nested
 * classes.jar through unzip and copies each res/ file, and copy is the one writer for both.
 * args[3] is only created, and before anything else.
 */
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step: unzips the AARs that maven-dependency-plugin copied into args[0]/scope/. Their
 * classes go to args[1] (args[2] for test scope), their res/ folders to args[0]/name/res/, and
 * the folder args[3] is made for aapt's R.java.
 */
public class Unaar {
    public static void main(String[] args) throws Exception {
        Files.createDirectories(Path.of(args[3]));
        for (File scope : new File(args[0]).listFiles(File::isDirectory)) {
            // Any scope name but test, such as compile, sends its classes to args[1].
            Path classes = Path.of(scope.getName().equals("test") ? args[2] : args[1]);
            for (File aar : scope.listFiles((dir, name) -> name.endsWith(".aar"))) {
                Path res = Path.of(args[0], aar.getName().replace(".aar", ""));
                try (ZipFile zip = new ZipFile(aar)) {
                    for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                        if (entry.getName().equals("classes.jar")) {
                            unzip(zip.getInputStream(entry), classes);
                        } else if (entry.getName().startsWith("res/") && !entry.isDirectory()) {
                            copy(zip.getInputStream(entry), res.resolve(entry.getName()));
                        }
                    }
                }
            }
        }
    }

    private static void unzip(InputStream in, Path to) throws Exception {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    // Reading jar stops at the end of the current entry, so each call copies
                    // exactly one file.
                    copy(jar, to.resolve(entry.getName()));
                }
            }
        }
    }

    private static void copy(InputStream in, Path to) throws Exception {
        Files.createDirectories(to.getParent());
        // Replacing lets a rerun, or a class already unpacked from another archive, overwrite the
        // file without failing.
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }
}
