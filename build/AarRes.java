/*
 * Turns the app's and the libraries' Android resources into R classes and a resources apk with one
 * aapt run, or, in unpack mode, expands AARs and their jars into folders. main reads key=value
 * arguments into the shared opt map. In resource mode it orders the unpacked libraries and copies
 * each library's res through copyRes, which sends values files to fixValues and other XML to
 * fixIdRefs. It then builds the aapt command and runs it. The fix methods append to the shared log
 * list, which main prints just before aapt starts, so every library is copied before that point.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Compiles the app's and the unpacked AARs' Android resources with aapt (v1), so that
 * R.java exists for the app package and for every library package, and a resources apk
 * (resources.ap_) exists for Robolectric's binary resource mode.
 *
 * Run with the JDK's single-file launcher: java build/AarRes.java key=value ...
 * Mode 1, unpack=DIR aars=DIR classes=DIR [except=DIR]: see unpack().
 * Mode 2 (resources):
 *   aars=DIR        unpacked AARs, one subdirectory per artifact (maven-dependency-plugin)
 *   work=DIR        where the preprocessed copies of the libraries' res go
 *   manifest=FILE   the app's AndroidManifest.xml
 *   res=DIR[,DIR]   the app's own res directories (first wins); missing ones are skipped
 *   gen=DIR         output for R.java files (aapt -J)
 *   apk=FILE        output resources apk (aapt -F)
 *   framework=FILE  framework-res.apk given to aapt -I
 *   aapt=PATH       the aapt binary (default: aapt)
 *   maxApi=N        drop library res folders qualified -vNN with NN > N (default 29)
 *   first=a,b,...   artifact dirs whose res take precedence over the others, in this order
 *   extraPackages=a:b:...  more packages to write an R class for (the R imports the code names
 *                          for its folded-in modules and the SDKs replaced in stubs/)
 *
 * Preprocessing (only on the copies, only where needed), because aapt1 is older than the
 * libraries' resource files:
 *   - <id name="x"/>            -> <item type="id" name="x"/>      (aapt2-only shorthand)
 *   - in a declare-styleable: an <attr name="android:..."> loses its format and children,
 *     and a second <attr> of the same name is dropped (aapt1: "already been defined")
 *   - <macro> elements are dropped (aapt2-only)
 *   - in other XML files (layouts...), attribute values "@id/x" become "@+id/x": aapt2 accepts
 *     a forward reference to an id declared later in the file, aapt1 does not
 *   - res/<type>-vNN folders with NN > maxApi are dropped (they name attributes that the
 *     API-maxApi framework-res.apk does not define)
 */
public class AarRes {
    /**
     * Arguments by key, filled once by main and then read by req and the other methods; a repeated
     * key keeps its last value.
     */
    static Map<String, String> opt = new HashMap<>();
    /**
     * Notes from copyRes, fixIdRefs and fixValues, gathered while copying and printed by main
     * before aapt runs.
     */
    static List<String> log = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        // Each argument is split at its first '=', so a value may itself contain '='; an argument
        // with no '=' makes substring throw.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        // Unpack mode needs none of the resource keys, so it returns before any of them is
        // required.
        if (opt.containsKey("unpack")) { unpack(); return; }
        Path aars = Paths.get(req("aars")), work = Paths.get(req("work"));
        Path gen = Paths.get(req("gen")), apk = Paths.get(req("apk"));
        int maxApi = Integer.parseInt(opt.getOrDefault("maxApi", "29"));
        // An empty first= gives an empty list instead of a list holding one empty name.
        List<String> first = opt.containsKey("first") && !opt.get("first").isEmpty()
                ? Arrays.asList(opt.get("first").split(",")) : List.of();

        List<Path> libs = new ArrayList<>();
        // A missing aars folder leaves no libraries, so only the app's own res is compiled;
        // otherwise the library folders start in name order.
        if (Files.isDirectory(aars))
            try (Stream<Path> s = Files.list(aars)) { s.filter(Files::isDirectory).sorted().forEach(libs::add); }
        // List.sort is stable, so libraries named in first move to the front in first's order and
        // the rest keep their name order; e.g. first=b,a over folders a-1.0, b-2.0 and c-1.0 gives
        // keys 1, 0 and 2, and the order b, a, c.
        libs.sort(Comparator.comparingInt((Path p) -> {
            int i = first.indexOf(artifactName(p)); return i < 0 ? first.size() : i; }));

        // copyRes only adds files, so without this a file removed from a library, or a folder now
        // dropped by maxApi, would still sit in the old copy and reach aapt.
        deleteTree(work);
        Files.createDirectories(work);
        List<String> resDirs = new ArrayList<>();
        // Library packages that need their own R class: the set drops duplicates, keeps first-seen
        // order and never holds the app package, whose R class aapt writes from the -M manifest in
        // any case.
        LinkedHashSet<String> pkgs = new LinkedHashSet<>();
        String appPkg = manifestPackage(Paths.get(req("manifest")));
        // The app's res folders go first in the -S list, ahead of every library, in the order
        // given; an empty res= splits into one empty string, which the isEmpty test skips.
        for (String r : opt.getOrDefault("res", "").split(",")) {
            if (!r.isEmpty() && Files.isDirectory(Paths.get(r))) resDirs.add(r);
        }
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            Path man = lib.resolve("AndroidManifest.xml");
            // A library without res or without a manifest is skipped, because its package name
            // comes from that manifest.
            if (!Files.isDirectory(res) || !Files.exists(man)) continue;
            boolean any;
            // A res tree that holds only empty folders has nothing to compile and gets no -S
            // entry.
            try (Stream<Path> s = Files.walk(res)) { any = s.anyMatch(Files::isRegularFile); }
            if (!any) continue;
            // Each copy goes to work/<artifact folder>/res, so no two libraries write into the
            // same folder.
            Path out = work.resolve(lib.getFileName()).resolve("res");
            copyRes(res, out, maxApi, lib.getFileName().toString());
            resDirs.add(out.toString());
            String p = manifestPackage(man);
            if (!p.equals(appPkg)) pkgs.add(p);
        }
        // extraPackages is split on ':', the same separator the --extra-packages value is joined
        // with below, and it passes the same duplicate and app-package filter.
        for (String p : opt.getOrDefault("extraPackages", "").split(":"))
            if (!p.isEmpty() && !p.equals(appPkg)) pkgs.add(p);
        Files.createDirectories(gen);
        // A bare file name for apk has no parent folder, hence the null test.
        if (apk.getParent() != null) Files.createDirectories(apk.getParent());
        // -m puts each R.java under gen in its package's folders, -f overwrites existing output,
        // and --auto-add-overlay lets a resource found only in a later -S folder be added instead
        // of rejected.
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "-M", req("manifest"), "-I", req("framework"),
                "-J", gen.toString(), "-F", apk.toString()));
        // The -S order is the resDirs order: the app's folders first, then the libraries as sorted
        // above.
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        // the app's assets; sounds stay uncompressed so that AssetManager.openFd can open them
        String assets = opt.getOrDefault("assets", "");
        if (!assets.isEmpty() && Files.isDirectory(Paths.get(assets))) {
            cmd.addAll(List.of("-A", assets, "-0", "wav"));
        }
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        for (String l : log) System.out.println("[AarRes] " + l);
        System.out.println("[AarRes] res dirs: " + resDirs.size() + ", extra packages: " + pkgs.size());
        // inheritIO sends aapt's own messages straight to this process's console, and waitFor
        // blocks until aapt exits.
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        int rc = pr.waitFor();
        // A non-zero aapt exit ends this process with the same code, after the full command line
        // is printed.
        if (rc != 0) {
            System.err.println("[AarRes] aapt failed (" + rc + "): " + String.join(" ", cmd));
            System.exit(rc);
        }
        System.out.println("[AarRes] wrote " + apk + " and R.java for " + appPkg + " + " + pkgs.size() + " library packages");
    }

    /**
     * unpack=DIR_OF_AARS aars=DIR classes=DIR: unzip each DIR_OF_AARS/x.aar into aars/x/ (AAR = zip),
     * then the contents of its classes.jar and libs/*.jar into classes/ (the compile class path).
     * maven-dependency-plugin's unpack goals can't do it: plexus-archiver has no 'aar' unarchiver.
     */
    static void unpack() throws IOException {
        Path src = Paths.get(req("unpack")), aars = Paths.get(req("aars")), classes = Paths.get(req("classes"));
        // A missing source folder is not an error: nothing is unpacked and no folders are made.
        if (!Files.isDirectory(src)) return;
        Files.createDirectories(classes);
        List<Path> files;
        // except=DIR: skip the AARs that DIR also has (the test scope repeats the main AARs)
        Path except = opt.containsKey("except") ? Paths.get(opt.get("except")) : null;
        // Only names ending in .aar count, and an AAR whose file name also exists in except is
        // skipped; sorting fixes the extraction order.
        try (Stream<Path> s = Files.list(src)) {
            files = s.filter(f -> f.toString().endsWith(".aar"))
                    .filter(f -> except == null || !Files.exists(except.resolve(f.getFileName())))
                    .sorted().collect(Collectors.toList());
        }
        int n = 0, jars = 0;
        for (Path aar : files) {
            // The folder is named after the file without its extension, e.g. core-1.3.1.aar is
            // unpacked into aars/core-1.3.1.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aars.resolve(name);
            Path stamp = dir.resolve(".unpacked");
            // An AAR is skipped only when its stamp is at least as new as the AAR and its marker
            // in classes also exists; the marker check redoes the extraction when classes was
            // emptied but aars was not.
            if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0
                    && Files.exists(classes.resolve(".aar-" + name))) continue;
            // The old folder is removed first, so files that a newer AAR no longer has do not
            // linger.
            deleteTree(dir);
            unzip(aar, dir, e -> true);
            List<Path> innerJars = new ArrayList<>();
            // classes.jar comes before the libs jars, and all of them are written into the one
            // classes folder with overwriting, so for a path two jars share, the later jar's copy
            // is kept.
            if (Files.exists(dir.resolve("classes.jar"))) innerJars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(innerJars::add); }
            for (Path j : innerJars) {
                // Each jar's MANIFEST.MF and the signature files directly under META-INF are left
                // out, since every jar would write over the same paths in the shared folder.
                unzip(j, classes, e -> !(e.equals("META-INF/MANIFEST.MF") || e.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")));
                jars++;
            }
            // Stamp and marker are written only after every jar is extracted, so an AAR whose
            // extraction failed midway is done again on the next run.
            Files.writeString(stamp, "");
            Files.writeString(classes.resolve(".aar-" + name), "");
            n++;
        }
        System.out.println("[AarRes] unpacked " + n + " of " + files.size() + " AARs from " + src + " (" + jars + " jars into " + classes + ")");
    }

    /**
     * Extracts the entries of zip that keep accepts into dest, overwriting files that already
     * exist; keep sees the raw entry name with '/' separators.
     */
    static void unzip(Path zip, Path dest, java.util.function.Predicate<String> keep) throws IOException {
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (java.util.zip.ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (!keep.test(n)) continue;
                // An entry whose normalized path lands outside dest, e.g. ../x, ends the whole
                // extraction with an IOException instead of being written.
                Path out = dest.resolve(n).normalize();
                if (!out.startsWith(dest.normalize())) throw new IOException("bad entry " + n + " in " + zip);
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // Parent folders are made here too, because a zip need not list a directory entry
                // before the files inside it.
                Files.createDirectories(out.getParent());
                // Copying from the ZipInputStream reads only to the end of the current entry, so
                // the loop goes on with the next one.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Returns the value of a required key, or throws IllegalArgumentException that names it, e.g.
     * missing gen=.
     */
    static String req(String k) {
        String v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing " + k + "=");
        return v;
    }

    /**
     * Strips a trailing version part that starts with '-' and a digit, plus at most one lowercase
     * suffix: core-1.3.1 and core-1.3.1-aar both give core, and a name without such a part comes
     * back unchanged.
     */
    static String artifactName(Path p) {
        // maven-dependency-plugin names the folders artifactId-version[-classifier]-type or artifactId
        return p.getFileName().toString().replaceAll("-[0-9][^-]*(-[a-z]+)?$", "");
    }

    /**
     * Takes the first package="..." from the manifest's raw text with a regular expression,
     * without parsing the XML; a manifest without one makes it throw IOException.
     */
    static String manifestPackage(Path man) throws IOException {
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(man));
        if (!m.find()) throw new IOException("no package in " + man);
        return m.group(1);
    }

    /**
     * Matches a -vNN qualifier only at the end of a folder name: values-v31 yields 31.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");

    /**
     * Copies one library's res folder into out, one resource folder at a time in name order; plain
     * files lying directly in res are ignored, and each folder's files are taken without going any
     * deeper.
     */
    static void copyRes(Path res, Path out, int maxApi, String lib) throws Exception {
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : dirs.sorted().collect(Collectors.toList())) {
                if (!Files.isDirectory(d)) continue;
                String name = d.getFileName().toString();
                Matcher m = VERSION_QUALIFIER.matcher(name);
                // E.g. with maxApi 29, values-v31 is dropped and logged while values-v21 and
                // values are copied.
                if (m.find() && Integer.parseInt(m.group(1)) > maxApi) {
                    log.add(lib + ": dropped res/" + name + " (API > " + maxApi + ")");
                    continue;
                }
                Path od = out.resolve(name);
                Files.createDirectories(od);
                try (Stream<Path> files = Files.list(d)) {
                    for (Path f : files.sorted().collect(Collectors.toList())) {
                        Path of = od.resolve(f.getFileName());
                        // Any folder whose name starts with values, such as values-night, gets the
                        // values rewrite; XML in other folders gets the id rewrite, and every
                        // other file is copied byte for byte.
                        if (name.startsWith("values") && f.toString().endsWith(".xml")) fixValues(f, of, lib);
                        else if (f.toString().endsWith(".xml")) fixIdRefs(f, of, lib);
                        else Files.copy(f, of, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    /** aapt1 wants an id declared before an attribute refers to it: "@id/x" -> "@+id/x". */
    static void fixIdRefs(Path in, Path out, String lib) throws IOException {
        String text = Files.readString(in);
        // A plain text replace, not an XML parse: it only catches values written as ="@id/ with no
        // space around '=', and it rewrites every such reference, including ones to ids that were
        // already declared.
        String fixed = text.replace("=\"@id/", "=\"@+id/");
        if (!fixed.equals(text)) {
            // Occurrences are counted from the length lost by removing them all: two references
            // shorten the text by 2 × 6 characters, and 12 / 6 gives 2.
            int n = (text.length() - text.replace("=\"@id/", "").length()) / "=\"@id/".length();
            log.add(lib + ": " + in.getParent().getFileName() + "/" + in.getFileName() + ": " + n + " @id/ references made @+id/");
        }
        // The copy is written even when nothing changed.
        Files.writeString(out, fixed);
    }

    static void fixValues(Path in, Path out, String lib) throws Exception {
        String text = Files.readString(in);
        // A file with none of these three markers is copied untouched without being parsed.
        if (!text.contains("<id ") && !text.contains("declare-styleable") && !text.contains("<macro")) {
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            return;
        }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, a name such as android:textSize stays a plain string, so
        // the startsWith test below sees the prefix.
        f.setNamespaceAware(false);
        Document doc = f.newDocumentBuilder().parse(in.toFile());
        Element root = doc.getDocumentElement();
        int ids = 0, formats = 0, dups = 0, macros = 0;
        // Only the root's direct children are examined; nested elements are left as they are.
        for (Node n : children(root)) {
            if (!(n instanceof Element)) continue;
            Element e = (Element) n;
            switch (e.getTagName()) {
                case "id": {
                    // <id name="x"/> becomes <item type="id" name="x"/>: every attribute is
                    // carried over, but any child nodes of the <id> are not.
                    Element item = doc.createElement("item");
                    item.setAttribute("type", "id");
                    NamedNodeMap at = e.getAttributes();
                    for (int i = 0; i < at.getLength(); i++) item.setAttribute(at.item(i).getNodeName(), at.item(i).getNodeValue());
                    root.replaceChild(item, e);
                    ids++;
                    break;
                }
                case "macro":
                    root.removeChild(e);
                    macros++;
                    break;
                case "declare-styleable": {
                    // seen is per declare-styleable, so the same attr name in two different
                    // styleables is left alone; within one, the first occurrence is kept and later
                    // ones are removed.
                    Set<String> seen = new HashSet<>();
                    for (Node c : children(e)) {
                        if (!(c instanceof Element) || !((Element) c).getTagName().equals("attr")) continue;
                        Element a = (Element) c;
                        String an = a.getAttribute("name");
                        if (!seen.add(an)) { e.removeChild(a); dups++; continue; }
                        // hasChildNodes also counts whitespace text, so an android: attr written
                        // with separate open and close tags is counted even when it has no enum or
                        // flag children.
                        if (an.startsWith("android:") && (a.hasAttribute("format") || a.hasChildNodes())) {
                            a.removeAttribute("format");
                            while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                            formats++;
                        }
                    }
                    break;
                }
                default:
            }
        }
        // When a marker was present but nothing changed, e.g. a styleable with no duplicates and
        // no android: attrs, the file is copied as is instead of being written out again from the
        // DOM.
        if (ids + formats + dups + macros == 0) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); return; }
        log.add(lib + ": " + in.getParent().getFileName() + "/" + in.getFileName() + ": " + ids + " <id> rewritten, "
                + formats + " android: attr formats dropped, " + dups + " duplicate attrs dropped, " + macros + " macros dropped");
        // The changed DOM is serialized as UTF-8 into the copy; the library's own file is never
        // modified.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream os = Files.newOutputStream(out)) { t.transform(new DOMSource(doc), new StreamResult(os)); }
    }

    /**
     * Copies a node's children into a new list before any change is made, because the DOM's
     * sibling links shift when nodes are replaced or removed during the walk.
     */
    static List<Node> children(Node n) {
        List<Node> l = new ArrayList<>();
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) l.add(c);
        return l;
    }

    /**
     * Deletes a folder tree deepest paths first: reverse path order puts a/b/c before a/b before
     * a, so each folder is already empty when it is deleted; a missing path does nothing.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
