// Stand-in for the utility library's obfuscated file lister: h = the files of a folder, oldest first.
package v;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class e_2 {
    public static ArrayList<String> h(String dir) {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = new File(dir).listFiles(File::isFile);
        if (files != null) {
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }
}
