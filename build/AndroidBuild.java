/*
 * Turns the app's Android resources and its AAR libraries into classes and a resource package that
 * a plain Java build can use. main first compares an inputs fingerprint from inputsStamp with the
 * stamp left by the last run and returns early when they match. Otherwise it handles each AAR in
 * list order: AARs that refer to android/support/ are first rewritten by Jetifier, then their jars
 * go through unpackClasses into target/classes and their res trees are copied out. The R packages
 * that unpackClasses finds are matched against the package names in the AAR manifests to choose
 * the extra packages aapt builds R classes for. javac then compiles those R sources, and the stamp
 * is written only after every step has succeeded.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.tools.ToolProvider;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The project's build program, run by Maven in generate-sources (see pom.xml).
 * Args: project base dir, file with the resolved AARs (path-separated).
 * 1. jetifies the AARs built on android.support; 2. unpacks each AAR's classes.jar and libs/*.jar
 * into target/classes (no R classes), its res/ into target/aar/NAME/res; 3. runs Debian's aapt on the
 * app's res and the libraries' res; 4. compiles the R classes into target/classes; 5. writes Robolectric's
 * test_config.properties. Skips all of it when no input changed since the last run.
 */
public class AndroidBuild {
    /**
     * Passed to aapt with -I so that references to android: resources resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Subpackages of the app package that each get their own R class through --extra-packages, so
     * code in any of them can refer to R without a qualifier.
     */
    static final String[] OWN_PACKAGES = {"cmp", "core", "main", "other", "center"};
    /**
     * Finds internal names of R classes in class-file bytes, with group 1 as the package path; it
     * needs at least two lowercase segments, so androidx/appcompat/R$attr yields
     * androidx/appcompat.
     */
    static final Pattern R_REF = Pattern.compile("([a-z][a-z0-9_]*(?:/[a-z][a-z0-9_]*)+)/R\\$");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path aarDir = target.resolve("aar");
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(gen);
        Path stamp = target.resolve("android-build.stamp");
        // The fingerprint begins with the raw text of the AAR list, so adding, removing or
        // reordering AARs also forces a rerun.
        String inputs = inputsStamp(base, Files.readString(Path.of(args[1])));
        // Skips only when the fingerprint matches exactly and the resource package is still
        // present, so deleting resources.ap_ forces a full run even with an unchanged stamp.
        if (Files.exists(stamp) && Files.readString(stamp).equals(inputs) && Files.exists(target.resolve("resources.ap_"))) {
            return;
        }

        List<File> aars = new ArrayList<>();
        // An empty list file gives one blank entry after splitting, which is skipped, so then no
        // AAR is processed.
        for (String p : Files.readString(Path.of(args[1])).trim().split(File.pathSeparator)) {
            if (!p.isBlank()) aars.add(new File(p));
        }

        // packages maps a slash form to a dotted form (androidx/core to androidx.core); referenced
        // keeps R package paths sorted and without duplicates; resDirs gets the res dir of each
        // AAR that has resources, in AAR order.
        Map<String, String> packages = new LinkedHashMap<>();
        Set<String> referenced = new TreeSet<>();
        List<Path> resDirs = new ArrayList<>();
        // Created for the first AAR that needs it and reused for the rest.
        Processor jetifier = null;
        for (File aar : aars) {
            // Only a trailing .aar is removed, so foo.aar gives foo, and each AAR gets its own
            // output dir.
            String name = aar.getName().replaceAll("\\.aar$", "");
            Path out = aarDir.resolve(name);
            File source = aar;
            if (usesSupportLibrary(aar)) {
                if (jetifier == null) {
                    jetifier = Processor.Companion.createProcessor3(
                            ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
                }
                Files.createDirectories(out);
                File jetified = out.resolve(name + "-jetified.aar").toFile();
                // Transforms only when the jetified copy is missing or older than the AAR, so an
                // unchanged AAR is not rewritten on later runs.
                if (!jetified.exists() || jetified.lastModified() < aar.lastModified()) {
                    jetifier.transform2(Collections.singleton(new FileMapping(aar, jetified)), true, false);
                }
                source = jetified;
            }
            try (ZipFile zip = new ZipFile(source)) {
                ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                if (manifest != null) {
                    // Uses the first package attribute in the manifest text; an AAR without one
                    // adds no entry, and its R references cannot become extra packages.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, manifest));
                    if (m.find()) packages.put(m.group(1).replace('.', '/'), m.group(1));
                }
                boolean hasRes = false;
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String n = entry.getName();
                    if (entry.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        // Flattens the entry path, for example libs/x.jar to libs_x.jar. The jar
                        // is written to disk because unpackClasses opens it from a File.
                        Path jar = out.resolve(n.replace('/', '_'));
                        Files.createDirectories(out);
                        try (InputStream in = zip.getInputStream(entry)) {
                            Files.copy(in, jar, StandardCopyOption.REPLACE_EXISTING);
                        }
                        // unpackClasses overwrites files, so a class that appears in two AARs ends
                        // up with the later AAR's copy.
                        unpackClasses(jar.toFile(), classes, referenced);
                    } else if (n.startsWith("res/")) {
                        Path to = out.resolve(n);
                        Files.createDirectories(to.getParent());
                        try (InputStream in = zip.getInputStream(entry)) {
                            Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                        }
                        hasRes = true;
                    }
                }
                if (hasRes) resDirs.add(out.resolve("res"));
            }
        }

        Set<String> extra = new LinkedHashSet<>();
        String app = "com.video.ka.music.player.allformat.player.glory";
        for (String own : OWN_PACKAGES) extra.add(app + "." + own);
        // Only referenced packages that some AAR manifest declares are kept; any other referenced
        // path gets no R class from this run.
        for (String ref : referenced) {
            if (packages.containsKey(ref)) extra.add(packages.get(ref));
        }

        // -m with -J writes R.java sources into package folders under gen, and -F writes the
        // compiled resources. The app's res dir is the first -S, followed by the AAR res dirs in
        // order.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        cmd.add("--extra-packages");
        // Given as one colon-joined list; aapt writes an R.java for each of these packages next to
        // the main one.
        cmd.add(String.join(":", extra));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // Output goes straight to the build console; a nonzero exit stops the build before any
        // class is deleted, and the old stamp stays.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        // The app's classes hold the old ids as constants: drop them so that javac compiles them anew.
        Path own = classes.resolve(app.replace('.', '/'));
        if (Files.exists(own)) {
            try (Stream<Path> files = Files.walk(own)) {
                // Reverse order visits children before their directory, so each directory is empty
                // by the time its delete runs.
                files.sorted(Collections.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
        // Only the generated R sources are compiled, straight into target/classes; -proc:none
        // keeps annotation processors from running on them.
        List<String> javac = new ArrayList<>(List.of("-d", classes.toString(), "-nowarn", "-proc:none", "-encoding", "UTF-8"));
        try (Stream<Path> files = Files.walk(gen)) {
            files.filter(f -> f.toString().endsWith(".java")).forEach(f -> javac.add(f.toString()));
        }
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0) {
            throw new IllegalStateException("javac failed on the R classes");
        }

        // Robolectric reads this file from the test classpath to find the manifest, the resource
        // package and the package that holds R.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + app + "\n");
        // Written last, so an exception in any step above leaves the old stamp and the next run
        // repeats everything.
        Files.writeString(stamp, inputs);
    }

    // Every resource, asset and manifest file with its time and size, and the AAR list.
    static String inputsStamp(Path base, String aars) throws IOException {
        StringBuilder sb = new StringBuilder(aars);
        // Including this build file means an edit to the build program also forces a rerun.
        for (String dir : new String[]{"src/main/res", "src/main/assets", "src/main/AndroidManifest.xml", "build/AndroidBuild.java"}) {
            Path p = base.resolve(dir);
            if (!Files.exists(p)) continue;
            try (Stream<Path> files = Files.walk(p)) {
                // Sorting makes the same tree always give the same text, and any change to a
                // file's time or size changes the result.
                files.filter(Files::isRegularFile).sorted().forEach(f -> sb.append('\n').append(f).append(' ')
                        .append(f.toFile().lastModified()).append(' ').append(f.toFile().length()));
            }
        }
        return sb.toString();
    }

    /**
     * Reports whether any class in classes.jar contains the text android/support/; an AAR without
     * classes.jar counts as not using it.
     */
    static boolean usesSupportLibrary(File aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry classesJar = zip.getEntry("classes.jar");
            if (classesJar == null) return false;
            byte[] jar = readBytes(zip.getInputStream(classesJar));
            // The nested jar is copied to a temporary file because ZipFile opens files, not
            // streams.
            Path tmp = Files.createTempFile("classes", ".jar");
            try {
                Files.write(tmp, jar);
                try (ZipFile inner = new ZipFile(tmp.toFile())) {
                    for (Enumeration<? extends ZipEntry> e = inner.entries(); e.hasMoreElements(); ) {
                        ZipEntry entry = e.nextElement();
                        if (entry.getName().endsWith(".class")
                                && new String(readBytes(inner.getInputStream(entry)), StandardCharsets.ISO_8859_1).contains("android/support/")) {
                            return true;
                        }
                    }
                }
            } finally {
                // Also runs after the early return, so the temporary jar is always removed.
                Files.delete(tmp);
            }
        }
        return false;
    }

    static void unpackClasses(File jar, Path classes, Set<String> referenced) throws IOException {
        try (ZipFile zip = new ZipFile(jar)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                String n = entry.getName();
                if (entry.isDirectory() || n.startsWith("META-INF/")) continue;
                // Matches R.class and R$anything.class at any depth, such as a/b/R$id.class, but
                // not MyR.class; these are dropped so that the R classes compiled from aapt's
                // output take their place.
                if (n.matches("(.*/)?R(\\$.*)?\\.class")) continue;
                byte[] bytes = readBytes(zip.getInputStream(entry));
                // Only .class entries are scanned; other entries are copied unchanged.
                if (n.endsWith(".class")) {
                    Matcher m = R_REF.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
                    while (m.find()) referenced.add(m.group(1));
                }
                Path to = classes.resolve(n);
                Files.createDirectories(to.getParent());
                Files.write(to, bytes);
            }
        }
    }

    static String read(ZipFile zip, ZipEntry entry) throws IOException {
        return new String(readBytes(zip.getInputStream(entry)), StandardCharsets.UTF_8);
    }

    /**
     * Reads the stream to its end and closes it, including when reading fails.
     */
    static byte[] readBytes(InputStream in) throws IOException {
        try (in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
