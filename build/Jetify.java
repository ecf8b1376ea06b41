/*
 * Rewrites every .class file under the folder named by the first argument, so that type names
 * under the old android.support packages point at their AndroidX or Material counterparts. The
 * files are first collected from a walk of the folder. Each one is then parsed with ASM, passed
 * through a ClassRemapper whose Remapper looks names up in NAMES, and written back over itself.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step: SmartRefreshLayout 2.0.5 is compiled against the old android.support names. This rewrites
 * them in its classes (the folder given) to their AndroidX names, as Gradle's Jetifier does.
 */
public class Jetify {
    /**
     * Prefix pairs, old then new, in internal slash form. The first matching prefix wins, so the
     * ViewPager entry must stay above the general v4/view entry.
     */
    static final String[][] NAMES = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/", "androidx/core/widget/"},
            {"android/support/v7/widget/", "androidx/recyclerview/widget/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"}};

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Example: android/support/v4/view/ViewCompat skips the ViewPager entry and
                // becomes androidx/core/view/ViewCompat, while a name that matches no prefix comes
                // back unchanged.
                for (String[] n : NAMES) {
                    if (name.startsWith(n[0])) {
                        return n[1] + name.substring(n[0].length());
                    }
                }
                return name;
            }
        };
        List<Path> classes;
        // The walk is finished and closed before any file is rewritten, and a missing argument
        // throws ArrayIndexOutOfBoundsException before anything is written.
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            classes = files.filter(f -> f.toString().endsWith(".class")).toList();
        }
        for (Path p : classes) {
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(Files.readAllBytes(p)).accept(new ClassRemapper(writer, remapper), 0);
            Files.write(p, writer.toByteArray());
        }
    }
}
