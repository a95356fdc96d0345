// Build step for arouter-api 1.5.2, run by the pom (exec-maven-plugin, phase process-classes) on target/classes,
// doing what a Gradle Android build does for it:
// 1. Jetifier: its bytecode names the pre-AndroidX support library; those names become their androidx ones,
//    so that navigation starts activities and hands an androidx Fragment its arguments.
// 2. arouter-register: LogisticsCenter.loadRouterMap() (empty in the AAR) gets a register("...") call for every
//    ARouter$$Root$$, $$Interceptors$$ and $$Providers$$ class in com/alibaba/android/arouter/routes,
//    so that ARouter.init finds the routes without scanning dex files.
import static org.objectweb.asm.Opcodes.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Entry point for the build: args[0] is the classes directory, and every read and write happens in
 * place inside it. A second run gives the same result, because rewritten classes no longer contain
 * android/support/ and loadRouterMap is rebuilt from the same listing.
 */
public class ARouterSteps {
    /**
     * Internal names with slashes, used both as file paths under the classes directory and as
     * owners in the emitted bytecode.
     */
    static final String AROUTER = "com/alibaba/android/arouter/", LOGISTICS = AROUTER + "core/LogisticsCenter";
    /**
     * Only these three support classes have a mapping. Any other android/support/ name outside the
     * annotation package makes the remapper throw, which fails the build instead of leaving a
     * reference that cannot resolve.
     */
    static final Map<String, String> ANDROIDX = Map.of(
            "android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat",
            "android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat",
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");

    /**
     * Without an argument, args[0] throws and nothing is written.
     */
    public static void main(String[] args) throws Exception {
        Path classes = Path.of(args[0]);
        Remapper jetifier = new Remapper(ASM9) {
            @Override
            public String map(String name) {
                // The prefix android/support/annotation/ is 27 characters, so
                // android/support/annotation/NonNull becomes androidx/annotation/NonNull.
                if (name.startsWith("android/support/annotation/")) return "androidx/annotation/" + name.substring(27);
                if (name.startsWith("android/support/") && !ANDROIDX.containsKey(name))
                    throw new IllegalStateException("no androidx name for " + name);
                // Names outside android/support/ come back unchanged.
                return ANDROIDX.getOrDefault(name, name);
            }
        };
        List<Path> files;
        // The walk is recursive, so the core and routes subpackages are scanned too.
        try (Stream<Path> s = Files.walk(classes.resolve(AROUTER))) {
            files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        int jetified = 0;
        for (Path f : files) {
            byte[] b = Files.readAllBytes(f);
            // ISO-8859-1 turns each byte into exactly one char, so this finds the name in the raw
            // constant pool without parsing; classes without it keep their bytes as they were.
            if (!new String(b, StandardCharsets.ISO_8859_1).contains("android/support/")) continue;
            // No maxs or frames are recomputed: renaming types changes no stack sizes, and the
            // remapper also renames the types inside the existing frames.
            ClassWriter w = new ClassWriter(0);
            new ClassReader(b).accept(new ClassRemapper(w, jetifier), 0);
            Files.write(f, w.toByteArray());
            jetified++;
        }

        List<String> routes;
        // Files.list is not recursive, and it needs the routes directory to exist.
        try (Stream<Path> s = Files.list(classes.resolve(AROUTER + "routes"))) {
            // Only Root, Interceptors and Providers classes pass, and [^$]+ keeps out nested
            // classes; Group classes are reached later through the Roots. For example,
            // ARouter$$Root$$app.class loses its six-character .class suffix and becomes
            // com.alibaba.android.arouter.routes.ARouter$$Root$$app. Sorting makes the order of
            // the register calls independent of the directory listing.
            routes = s.map(p -> p.getFileName().toString())
                    .filter(n -> n.matches("ARouter\\$\\$(Root|Interceptors|Providers)\\$\\$[^$]+\\.class"))
                    .map(n -> (AROUTER + "routes/" + n.substring(0, n.length() - 6)).replace('/', '.'))
                    .sorted().collect(Collectors.toList());
        }
        Path logistics = classes.resolve(LOGISTICS + ".class");
        // COMPUTE_MAXS lets ASM size the stack of the new body, which is why visitMaxs(0, 0) can
        // pass zeros; the body has no branches, so it needs no frames.
        ClassWriter w = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        new ClassReader(Files.readAllBytes(logistics)).accept(new ClassVisitor(ASM9, w) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                MethodVisitor mv = super.visitMethod(access, name, desc, signature, exceptions);
                // Every other method is copied through untouched.
                if (!name.equals("loadRouterMap")) return mv;
                // the plugin's form: registerByPlugin = false; register(...) for each class, and register sets it true
                mv.visitCode();
                mv.visitInsn(ICONST_0);
                mv.visitFieldInsn(PUTSTATIC, LOGISTICS, "registerByPlugin", "Z");
                for (String route : routes) {
                    // The class name is pushed as a dotted string constant, the form register
                    // takes.
                    mv.visitLdcInsn(route);
                    mv.visitMethodInsn(INVOKESTATIC, LOGISTICS, "register", "(Ljava/lang/String;)V", false);
                }
                mv.visitInsn(RETURN);
                mv.visitMaxs(0, 0);
                mv.visitEnd();
                return null; // the original body is dropped
            }
        }, 0);
        Files.write(logistics, w.toByteArray());
        System.out.println("ARouterSteps: " + jetified + " classes jetified; loadRouterMap registers " + routes);
    }
}
