/*
 * Copies the jar named by args[0] into args[1] entry by entry. Each .class entry passes through
 * ASM's ClassRemapper with NAMES, so references to the listed android.support classes now name
 * their androidx classes; other entries are copied byte for byte. The new jar is built in memory
 * and written only after the input is closed, so both arguments may name the same file.
 */
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Rewrites a jar's android.support class names to their androidx equivalents. */
public class Remap {
    /**
     * Keys and values are internal names with slashes. SimpleRemapper matches whole names, so a
     * nested class not listed here keeps its old name.
     */
    static final Map<String, String> NAMES = Map.of(
        "android/support/v4/view/MotionEventCompat", "androidx/core/view/MotionEventCompat",
        "android/support/v4/view/VelocityTrackerCompat", "androidx/core/view/VelocityTrackerCompat",
        "android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat",
        "android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat",
        "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView",
        "android/support/v7/widget/RecyclerView$Adapter", "androidx/recyclerview/widget/RecyclerView$Adapter",
        "android/support/v7/widget/RecyclerView$LayoutManager", "androidx/recyclerview/widget/RecyclerView$LayoutManager");

    public static void main(String[] args) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream zip = new ZipOutputStream(out)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(bytes);
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, new SimpleRemapper(NAMES)), 0);
                    bytes = writer.toByteArray();
                }
                zip.putNextEntry(new ZipEntry(e.getName()));
                zip.write(bytes);
            }
        }
        try (FileOutputStream f = new FileOutputStream(args[1])) {
            out.writeTo(f);
        }
    }
}
