/*
 * Copies each mapped source folder into a fresh output folder, leaving out the files named in the
 * pending list, and writes a BuildConfig class carrying the chosen flavor. main reads key=value
 * arguments and loads the pending paths unless all=true. It then walks every SRC:OUT pair, copying
 * each file either to the same relative place or, for bypackage folders, to the folder its package
 * declaration names.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Picks the sources that the build compiles: files come into the build as they compile.
 *
 * Run with the JDK's single-file launcher: java build/Sources.java key=value ...
 *   root=DIR         the project root (paths in the pending list are relative to it)
 *   pending=FILE     the files left out of the build, one path per line from the root ('#' starts a comment)
 *   all=true|false   true: compile everything regardless of the list (for the error map)
 *   map=SRC:OUT,...  each source folder (relative to root) and the folder its copy goes to
 *   buildconfig=DIR  where com/aoaojao/app/global/BuildConfig.java is written
 *   flavor=NAME      BuildConfig.FLAVOR
 *   bypackage=SRC,.. source folders (e.g. stubs, one folder per SDK) whose .java and .kt files go to
 *                    OUT/<their package's path> and whose other files (stubs/res) are left out:
 *                    kotlinc finds a Java class only under its package's path from a source root
 *
 * Each OUT folder is made afresh as a copy of SRC without the pending files, so kotlinc and javac
 * compile exactly the files that are in.
 */
public class Sources {
    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        Path root = Paths.get(opt.get("root"));
        boolean all = Boolean.parseBoolean(opt.getOrDefault("all", "false"));
        Set<String> pending = new HashSet<>();
        Path list = Paths.get(opt.get("pending"));
        if (!all && Files.exists(list)) {
            for (String l : Files.readAllLines(list)) {
                // Everything from '#' on is dropped and the rest is trimmed, so a line such as
                // src/main/java/a/B.kt # later still leaves that path out, and blank lines add
                // nothing.
                l = l.replaceAll("#.*", "").trim();
                if (!l.isEmpty()) pending.add(l);
            }
        }
        int in = 0, out = 0;
        // With no bypackage key this set holds only the empty string, which matches no SRC that
        // has a name.
        Set<String> byPackage = new HashSet<>(Arrays.asList(opt.getOrDefault("bypackage", "").split(",")));
        for (String m : opt.get("map").split(",")) {
            String[] p = m.split(":");
            Path src = root.resolve(p[0]), dest = Paths.get(p[1]);
            // OUT is emptied and remade even when SRC is missing, so a missing source folder gives
            // an empty output folder.
            deleteTree(dest);
            Files.createDirectories(dest);
            if (!Files.isDirectory(src)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : files) {
                // Paths are compared relative to root with '/' separators, so pending entries also
                // match where the system separator is '\'.
                String rel = root.relativize(f).toString().replace(File.separatorChar, '/');
                if (pending.contains(rel)) { out++; continue; }
                Path to = dest.resolve(src.relativize(f));
                if (byPackage.contains(p[0])) {
                    String name = f.getFileName().toString();
                    if (!name.endsWith(".java") && !name.endsWith(".kt")) continue;
                    // The first line that starts with a package declaration decides the folder:
                    // package a.b.c puts B.kt at OUT/a/b/c/B.kt, and a file without one goes
                    // straight into OUT; two files with the same name and package overwrite one
                    // another.
                    java.util.regex.Matcher pkg = java.util.regex.Pattern.compile("(?m)^\\s*package\\s+([\\w.]+)").matcher(Files.readString(f));
                    to = dest.resolve((pkg.find() ? pkg.group(1).replace('.', '/') + "/" : "") + name);
                }
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                in++;
            }
        }
        Path bc = Paths.get(opt.get("buildconfig")).resolve("com/aoaojao/app/global/BuildConfig.java");
        Files.createDirectories(bc.getParent());
        String text = "package com.aoaojao.app.global;\n\n/** Made by the build (build/Sources.java). */\n"
                + "public final class BuildConfig {\n"
                + "    public static final String FLAVOR = \"" + opt.getOrDefault("flavor", "normal") + "\";\n}\n";
        // The file is rewritten only when its text differs, so its modification time changes only
        // when the flavor does; the flavor defaults to normal.
        if (!Files.exists(bc) || !Files.readString(bc).equals(text)) Files.writeString(bc, text);
        System.out.println("[Sources] " + in + " files in the build, " + out + " left out"
                + (all ? " (all=true: the pending list is ignored)" : " (" + list + ")"));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
