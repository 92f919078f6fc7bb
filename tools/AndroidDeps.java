import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Build helper, run by Maven in the initialize phase as a single-file Java program:
 *   java tools/AndroidDeps.java AAR_LIST TEST_AAR_LIST CLASSES_DIR TEST_CLASSES_DIR WORK_DIR MANIFEST RES_DIR STABLE_IDS ANDROID_JAR
 * AAR_LIST, TEST_AAR_LIST: the main and the test-only .aar files (path-separator separated, as written by
 * dependency:build-classpath).
 * 1. Copies every AAR's classes.jar and libs/*.jar content into CLASSES_DIR, TEST_CLASSES_DIR for test-only AARs
 *    (these directories are on the class paths of kotlinc, javac and surefire).
 * 2. AARs ship no R classes (only R.txt with 0x0 placeholders): generates and compiles one R class per AAR package.
 *    If MANIFEST exists and aapt2 is on PATH, all AAR res/ plus RES_DIR are linked by aapt2 into
 *    WORK_DIR/resources.ap_ (app ids pinned by STABLE_IDS if it exists), R values come from that link and
 *    TEST_CLASSES_DIR/com/android/tools/test_config.properties points Robolectric at the ap_.
 *    Otherwise the R values are made up (unique 0x7f ids) and no resources exist at run time.
 * Skips everything when WORK_DIR/.stamp is newer than AAR_LIST and the app resource inputs.
 */
public class AndroidDeps {
    static Path classes, work;

    public static void main(String[] a) throws Exception {
        Path list = Paths.get(a[0]), testList = Paths.get(a[1]);
        classes = Paths.get(a[2]).toAbsolutePath().normalize();
        Path testClasses = Paths.get(a[3]).toAbsolutePath().normalize();
        work = Paths.get(a[4]).toAbsolutePath().normalize();
        Path manifest = Paths.get(a[5]), res = Paths.get(a[6]), stableIds = Paths.get(a[7]), androidJar = Paths.get(a[8]);
        Path stamp = work.resolve(".stamp");
        if (Files.exists(stamp) && Files.exists(classes.resolve(".aar-classes"))) {
            long t = Files.getLastModifiedTime(stamp).toMillis();
            if (newest(list) <= t && newest(testList) <= t && newest(manifest) <= t && newest(res) <= t && newest(stableIds) <= t) return;
        }
        long t0 = System.currentTimeMillis();
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        Files.createDirectories(work);
        List<Lib> libs = new ArrayList<>();
        int files = 0;
        for (String f : aars(list, testList)) {
            boolean test = f.startsWith("test:");
            if (test) f = f.substring(5);
            Path into = test ? testClasses : classes;
            Lib lib = new Lib();
            lib.into = into;
            lib.name = Paths.get(f).getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipInputStream aar = new ZipInputStream(Files.newInputStream(Paths.get(f)))) {
                for (ZipEntry e; (e = aar.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) files += copyJar(aar, into);
                    else if (n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(aar.readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) lib.pkg = m.group(1);
                    } else if (n.equals("R.txt")) lib.rtxt = new String(aar.readAllBytes(), StandardCharsets.UTF_8);
                    // androidx.media's notification resources make Debian's aapt2 crash (SIGSEGV) beside core's; no code uses them
                    else if (n.startsWith("res/") && !e.isDirectory() && !lib.name.startsWith("media-1.")) {
                        Path t = work.resolve("aar").resolve(lib.name).resolve(n);
                        Files.createDirectories(t.getParent());
                        Files.copy(aar, t, StandardCopyOption.REPLACE_EXISTING);
                        lib.res = t.getParent().getParent();
                        while (!lib.res.getFileName().toString().equals("res")) lib.res = lib.res.getParent();
                    }
                }
            }
            libs.add(lib);
        }
        Files.writeString(classes.resolve(".aar-classes"), "");
        // symbol values: from an aapt2 link of all resources, or made up
        Map<String, String> values = null;
        String appPkg = null;
        if (Files.isRegularFile(manifest) && onPath("aapt2")) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            appPkg = m.find() ? m.group(1) : null;
            values = link(libs, manifest, res, stableIds, androidJar);
            Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
            Files.createDirectories(cfg.getParent());
            Files.writeString(cfg, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                    + "android_resource_apk=" + work.resolve("resources.ap_") + "\n"
                    + "android_custom_package=" + appPkg + "\n");
        }
        Map<String, StringBuilder> rSources = new TreeMap<>(), testRSources = new TreeMap<>();
        Map<String, Integer> fake = new HashMap<>();
        for (Lib lib : libs) {
            if (lib.pkg == null || lib.rtxt == null || lib.rtxt.isBlank()) continue;
            StringBuilder sb = (lib.into == classes ? rSources : testRSources).computeIfAbsent(lib.pkg, k -> new StringBuilder());
            for (String line : lib.rtxt.split("\n")) {
                String[] p = line.trim().split(" ", 4);
                if (p.length < 4) continue;
                String key = p[1] + " " + p[2];
                String v = values != null ? values.get(key) : null;
                if (v == null) v = p[0].equals("int") && !p[1].equals("styleable") ? fakeId(fake, p[1], p[2]) : p[3];
                sb.append(p[1]).append(' ').append(p[0]).append(' ').append(p[2]).append(' ').append(v).append('\n');
            }
        }
        if (appPkg != null && values != null) {
            StringBuilder sb = rSources.computeIfAbsent(appPkg, k -> new StringBuilder());
            for (Map.Entry<String, String> e : values.entrySet()) {
                String[] k = e.getKey().split(" ");
                sb.append(k[0]).append(' ').append(e.getValue().startsWith("{") ? "int[]" : "int").append(' ').append(k[1]).append(' ').append(e.getValue()).append('\n');
            }
        }
        testRSources.keySet().removeAll(rSources.keySet());
        compileR(rSources, classes, work.resolve("r-src"));
        compileR(testRSources, testClasses, work.resolve("r-src-test"));
        Files.writeString(stamp, "");
        System.out.println("[android] " + files + " class files from " + libs.size() + " AARs, " + rSources.size()
                + "+" + testRSources.size() + " R classes" + (values != null ? " (aapt2-linked ids, " + work.resolve("resources.ap_") + ")" : " (made-up ids)")
                + " in " + (System.currentTimeMillis() - t0) + " ms");
    }

    static class Lib { String name, pkg, rtxt; Path res, into; }

    /** main AARs, then test-only ones (prefixed "test:"), minus those that are also main */
    static List<String> aars(Path list, Path testList) throws IOException {
        Set<String> main = new LinkedHashSet<>(split(list));
        List<String> all = new ArrayList<>(main);
        for (String f : split(testList)) if (!main.contains(f)) all.add("test:" + f);
        return all;
    }

    static List<String> split(Path list) throws IOException {
        String text = Files.exists(list) ? Files.readString(list).trim() : "";
        return text.isEmpty() ? List.of() : Arrays.asList(text.split(File.pathSeparator));
    }

    static long newest(Path p) throws IOException {
        if (!Files.exists(p)) return 0;
        try (var s = Files.walk(p)) { return s.mapToLong(x -> x.toFile().lastModified()).max().orElse(0); }
    }

    static boolean onPath(String exe) {
        for (String d : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator))
            if (Files.isExecutable(Paths.get(d, exe))) return true;
        return false;
    }

    static String fakeId(Map<String, Integer> fake, String type, String name) {
        // the same name of the same type gets the same id in every package, as in a merged table
        Integer id = fake.get(type + " " + name);
        if (id == null) {
            Integer typeId = fake.get("type " + type);
            if (typeId == null) fake.put("type " + type, typeId = fake.merge("#types", 1, Integer::sum));
            id = 0x7f000000 | (typeId << 16) | (fake.merge("count " + type, 1, Integer::sum) - 1);
            fake.put(type + " " + name, id);
        }
        return "0x" + Integer.toHexString(id);
    }

    /** aapt2 compile each res dir, link them all (libraries first, app last, as overlays); returns "type name" -> value. */
    static Map<String, String> link(List<Lib> libs, Path manifest, Path res, Path stableIds, Path androidJar) throws Exception {
        Path flat = work.resolve("flat");
        Files.createDirectories(flat);
        List<String> cmd = new ArrayList<>(List.of("aapt2", "link", "-I", androidJar.toString(), "--manifest", manifest.toString(),
                "-o", work.resolve("resources.ap_").toString(), "--auto-add-overlay", "--warn-manifest-validation", "--no-version-vectors",
                "--output-text-symbols", work.resolve("R.txt").toString()));
        if (Files.isRegularFile(stableIds)) { cmd.add("--stable-ids"); cmd.add(stableIds.toString()); }
        List<Path> dirs = new ArrayList<>();
        for (Lib lib : libs) if (lib.res != null) dirs.add(lib.res);
        if (Files.isDirectory(res)) dirs.add(res);
        int i = 0;
        for (Path dir : dirs) {
            Path out = flat.resolve((i++) + ".flata");
            run(List.of("aapt2", "compile", "--dir", dir.toString(), "-o", out.toString()));
            cmd.add("-R"); cmd.add(out.toString());
        }
        run(cmd);
        Map<String, String> values = new LinkedHashMap<>();
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], p[3]);
        }
        return values;
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd.subList(0, 2)) + " failed:\n" + out);
    }

    static void compileR(Map<String, StringBuilder> rSources, Path classes, Path src) throws IOException {
        List<File> javaFiles = new ArrayList<>();
        for (Map.Entry<String, StringBuilder> e : rSources.entrySet()) {
            Map<String, Map<String, String>> byType = new TreeMap<>();
            for (String line : e.getValue().toString().split("\n")) {
                String[] p = line.split(" ", 4); // type javaType name value
                if (p.length < 4) continue;
                String v = p[1].equals("int[]") ? "new int[] " + p[3] : p[3];
                byType.computeIfAbsent(p[0], k -> new TreeMap<>()).put(p[2], "public static final " + p[1] + " " + p[2] + " = " + v + ";");
            }
            StringBuilder java = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
                java.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String f : t.getValue().values()) java.append("    ").append(f).append('\n');
                java.append("  }\n");
            }
            java.append("}\n");
            Path f = src.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, java);
            javaFiles.add(f.toFile());
        }
        if (javaFiles.isEmpty()) return;
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            boolean ok = javac.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn", "--release", "8"), null,
                    fm.getJavaFileObjectsFromFiles(javaFiles)).call();
            if (!ok) throw new IllegalStateException("compiling R classes failed");
        }
    }

    private static int copyJar(InputStream in, Path out) throws IOException {
        ZipInputStream jar = new ZipInputStream(in); // not closed: that would close the AAR stream
        int n = 0;
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")) continue;
            Path t = out.resolve(e.getName()).normalize();
            if (!t.startsWith(out)) continue;
            Files.createDirectories(t.getParent());
            Files.copy(jar, t, StandardCopyOption.REPLACE_EXISTING);
            n++;
        }
        return n;
    }
}
