/*
 * Prepares resources and class paths for local Android unit tests from a plain Maven build. main
 * unpacks each fetched AAR once into target/aar, copies its jar classes into the class output dirs
 * and collects the res dirs of main-scope archives, which fixRes rewrites on first unpack. aapt
 * then compiles app and library res into one resource APK and the app's R.java, which putBackLStar
 * patches and whose nested classes are opened to subclassing. Each library package then gets an R
 * whose nested classes extend the app's, and a properties file points the test runtime at the
 * manifest and APK.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources: unpacks the AARs that Maven fetched (classes onto the class
 * paths, res/ for aapt), makes the library res readable by Debian's aapt v1, runs aapt to build R.java and the
 * resource APK, writes an R for each library package, and the config that tells Robolectric where they are.
 * Args: aarsMain aarsAll targetDir manifest appRes assets frameworkApk aapt
 */
public class Prep {
    /**
     * Package of the app's own R: aapt writes R.java under this path, library R classes extend its
     * nested classes, and the test config names it.
     */
    static final String APP = "com.dalvitra.shonabible";

    public static void main(String[] a) throws Exception {
        // Arguments by position: a[0] holds main-scope AARs, a[1] every AAR, a[2] the build output
        // dir; a[6] (framework APK) and a[7] (aapt binary) are read further down.
        Path main = Paths.get(a[0]), all = Paths.get(a[1]), target = Paths.get(a[2]);
        Path manifest = Paths.get(a[3]), appRes = Paths.get(a[4]), assets = Paths.get(a[5]);
        // Archives in this set count as main scope: their classes go to target/classes and their
        // res to aapt; every other archive in a[1] only reaches target/test-classes.
        Set<String> mainAars = names(main);
        Path unpack = target.resolve("aar");
        List<Path> libRes = new ArrayList<>();
        // Sorted, so the library R files come out in a stable order; only the keys are read.
        Map<String, Boolean> libPackages = new TreeMap<>();
        for (String name : names(all)) {
            // An archive named foo-1.0.aar unpacks into target/aar/foo-1.0.
            Path dir = unpack.resolve(name.replace(".aar", ""));
            // The marker is written only after unpacking and fixing finish, so a run that stopped
            // halfway redoes this archive from scratch.
            boolean fresh = !Files.exists(dir.resolve(".done"));
            if (fresh) { deleteTree(dir); unzip(all.resolve(name), dir); }
            Path classes = target.resolve(mainAars.contains(name) ? "classes" : "test-classes");
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            // Jars are unpacked only with a fresh archive; later runs rely on the classes already
            // in the output dir, and a later jar overwrites same-named files of an earlier one.
            if (fresh) for (Path jar : jars) unzip(jar, classes);
            // Runs for every archive, so whatever META-INF the jars just unpacked never stays in
            // the class output dir.
            deleteTree(classes.resolve("META-INF"));
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && mainAars.contains(name)) {
                // fixRes rewrites files in place, so it runs only on a fresh unpack and the marker
                // keeps it from running again on fixed files.
                if (fresh) fixRes(res);
                libRes.add(res);
            }
            Files.writeString(dir.resolve(".done"), "");
            Path rtxt = dir.resolve("R.txt");
            String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
            // A library gets its own R only when its manifest names a package and it ships a
            // non-empty R.txt.
            if (pkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0) libPackages.put(pkg, true);
        }
        Path rOut = target.resolve("generated-sources/r");
        // Cleared on every run so R classes of archives dropped since the last build do not
        // linger.
        deleteTree(rOut);
        Files.createDirectories(rOut);
        Path apk = target.resolve("resources.ap_");
        // -f overwrites the earlier APK, -m writes R.java into package dirs, and
        // --auto-add-overlay lets the library res dirs add resources the app res lacks; one -S per
        // library follows in sorted archive order.
        List<String> cmd = new ArrayList<>(List.of(a[7], "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", a[6], "-J", rOut.toString(), "-F", apk.toString(), "-S", appRes.toString()));
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // inheritIO sends aapt's messages straight into the build log; a non-zero exit stops the
        // build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new RuntimeException("aapt failed");
        Path rJava = rOut.resolve(APP.replace('.', '/')).resolve("R.java");
        // Dropping final from the nested classes lets the per-library R classes below extend them;
        // the top-level R keeps its final.
        String r = Files.readString(rJava).replace("public static final class ", "public static class ");
        r = putBackLStar(r);
        Files.writeString(rJava, r);
        List<String> kinds = new ArrayList<>();
        // Collects the nested class names (attr, string, styleable and so on) after the rewrite,
        // since the pattern only matches the non-final form.
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        while (m.find()) kinds.add(m.group(1));
        for (String pkg : libPackages.keySet()) {
            // The app package already has the real R, which this loop would otherwise overwrite.
            if (pkg.equals(APP)) continue;
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            // For a library package a.b this writes a/b/R.java with lines like public static class
            // string extends the app's R.string, so library code reading a.b.R.string.x gets the
            // app's constant through the inherited static field.
            for (String k : kinds) sb.append("    public static class ").append(k).append(" extends ").append(APP).append(".R.").append(k).append(" {}\n");
            sb.append("}\n");
            Path out = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Absolute paths let the tests find the manifest and APK whatever their working directory.
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + APP + "\n");
    }

    /**
     * Sorted set of .aar file names directly in dir; a missing dir gives an empty set, so no
     * archives are processed from it.
     */
    static Set<String> names(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new TreeSet<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".aar")).collect(Collectors.toCollection(TreeSet::new));
        }
    }

    static String packageOf(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package attribute in the raw text without parsing XML; null when the
        // manifest is missing or names none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** aapt v1 reads no attr android:lStar (API 31): it was dropped from the styleable, so put it back into R. */
    static String putBackLStar(String r) {
        // Captures the styleable's id list between the braces; when R has no such array the text
        // comes back unchanged.
        Matcher m = Pattern.compile("(public static final int\\[\\] ColorStateListItem = \\{)([^}]*)(\\};)").matcher(r);
        if (!m.find()) return r;
        List<String> ids = new ArrayList<>();
        for (String s : m.group(2).split(",")) if (!s.isBlank()) ids.add(s.trim());
        // The ids stay ascending, so the new id goes before the first larger one. Example:
        // {0x010101a5, 0x0101031f, 0x7f030027} gives pos 2 and becomes {0x010101a5, 0x0101031f,
        // 0x01010647, 0x7f030027}.
        int pos = 0;
        while (pos < ids.size() && Long.decode(ids.get(pos)) < 0x01010647L) pos++;
        ids.add(pos, "0x01010647");
        r = r.substring(0, m.start(2)) + String.join(", ", ids) + r.substring(m.end(2));
        // Every index constant at or past pos moves up by one to match the shifted array: in the
        // example a constant of 2 becomes 3, while 0 and 1 stay.
        Matcher f = Pattern.compile("public static final int ColorStateListItem_(\\w+) = (\\d+);").matcher(r);
        StringBuilder sb = new StringBuilder();
        while (f.find()) {
            int n = Integer.parseInt(f.group(2));
            f.appendReplacement(sb, "public static final int ColorStateListItem_" + f.group(1) + " = " + (n >= pos ? n + 1 : n) + ";");
        }
        f.appendTail(sb);
        // The new index constant goes before the first existing one; the newline and eight spaces
        // keep the following declaration at its indent.
        int at = sb.indexOf("public static final int ColorStateListItem_");
        sb.insert(at, "public static final int ColorStateListItem_android_lStar = " + pos + ";\n        ");
        return sb.toString();
    }

    /** Rewrites a library's res/ in the forms that aapt v1 accepts (see the README's build notes). */
    static void fixRes(Path res) throws IOException {
        // Listed up front so qualifier dirs are deleted before the walk below can reach them.
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        // Matches an API qualifier at the end or before another qualifier: values-v31 and
        // drawable-night-v30 are removed, values-v21 stays.
        Pattern api = Pattern.compile("-v(\\d+)(-|$)");
        for (Path d : dirs) {
            Matcher m = api.matcher(d.getFileName().toString());
            if (m.find() && Integer.parseInt(m.group(1)) > 29) deleteTree(d);
        }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> files;
        // Macros are gathered from every file before any file is rewritten, so a reference
        // resolves even when its macro is declared in another file; a later declaration of the
        // same name replaces an earlier one.
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : files) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2));
        }
        for (Path f : files) {
            String s = Files.readString(f), o = s;
            // Definitions are stripped with their leading whitespace; references are replaced both
            // as a whole attribute value and as whole element text.
            s = macro.matcher(s).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                    .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
            // Only files directly inside values* dirs get these rewrites; layouts, drawables and
            // the rest only get the id rewrite.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // Bare id tags become item tags, format is dropped from android: attr references
                // in either attribute order, percentage dimens become dimen items, and
                // android:lStar attr lines are removed, matching the id putBackLStar restores in
                // R.
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                s = s.replaceAll("\\s*<attr name=\"android:lStar\"/>", "");
            } else {
                // Turns id references into declarations, so an id first used in a layout is
                // created there.
                s = s.replace("=\"@id/", "=\"@+id/");
            }
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entry names that normalise to a path outside the target dir are skipped rather
                // than written.
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Copies only the current entry, since the stream stops at the entry's end; an
                // existing file at the path is replaced.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts each path after its children, so files and subdirs are gone
            // before their parent dir is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
