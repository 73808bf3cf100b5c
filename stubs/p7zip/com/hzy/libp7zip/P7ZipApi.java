package com.hzy.libp7zip;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for libp7zip (com.hzy:libp7zip, native p7zip, is not served here), written from the
 * app's calls: runs a 7z command line of the form {@code 7z x|e 'archive' '-oDIR' [-aoa|-aos]} with
 * Apache Commons Compress. x keeps the archive's folders, e drops them; -aos keeps files that are
 * already there, anything else overwrites them. Returns 7z's exit codes: 0 done, 2 the archive could
 * not be read or written out, 7 a command line it doesn't take.
 */
public final class P7ZipApi {
    public static final int EXIT_OK = 0;
    public static final int EXIT_FATAL = 2;
    public static final int EXIT_COMMAND_LINE = 7;

    private P7ZipApi() {
    }

    public static int executeCommand(String command) {
        List<String> args = split(command);
        if (args.size() < 3 || !args.get(0).equals("7z") || !(args.get(1).equals("x") || args.get(1).equals("e"))) {
            return EXIT_COMMAND_LINE;
        }
        boolean keepPaths = args.get(1).equals("x");
        String archive = null, outDir = ".";
        boolean overwrite = true;
        for (String arg : args.subList(2, args.size())) {
            if (arg.startsWith("-o")) outDir = arg.substring(2);
            else if (arg.equals("-aos")) overwrite = false;
            else if (arg.equals("-aoa") || arg.equals("-y")) overwrite = true;
            else if (arg.startsWith("-")) return EXIT_COMMAND_LINE;
            else if (archive == null) archive = arg;
            else return EXIT_COMMAND_LINE;
        }
        if (archive == null) return EXIT_COMMAND_LINE;
        try {
            extract(new File(archive), new File(outDir), keepPaths, overwrite);
            return EXIT_OK;
        } catch (IOException e) {
            return EXIT_FATAL;
        }
    }

    private static void extract(File archive, File outDir, boolean keepPaths, boolean overwrite) throws IOException {
        String root = outDir.getCanonicalPath() + File.separator;
        try (SevenZFile sevenZ = SevenZFile.builder().setFile(archive).get()) {
            for (SevenZArchiveEntry entry; (entry = sevenZ.getNextEntry()) != null; ) {
                String name = keepPaths ? entry.getName() : new File(entry.getName()).getName();
                File target = new File(outDir, name);
                if (!target.getCanonicalPath().startsWith(root)) throw new IOException("entry outside the output folder: " + name);
                if (entry.isDirectory()) {
                    if (keepPaths && !target.isDirectory() && !target.mkdirs()) throw new IOException("cannot create " + target);
                    continue;
                }
                if (target.exists() && !overwrite) continue;
                File parent = target.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("cannot create " + parent);
                // Only the content is written; 7z also gives each extracted file its stored
                // modification time.
                try (InputStream in = sevenZ.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int r; (r = in.read(buffer)) != -1; ) out.write(buffer, 0, r);
                }
            }
        }
    }

    /** Splits on spaces outside single or double quotes; the quotes go. */
    private static List<String> split(String command) {
        List<String> out = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        boolean inToken = false;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0;
                else current.append(c);
            } else if (c == '\'' || c == '"') {
                quote = c;
                inToken = true;
            } else if (Character.isWhitespace(c)) {
                if (inToken) out.add(current.toString());
                current.setLength(0);
                inToken = false;
            } else {
                current.append(c);
                inToken = true;
            }
        }
        if (inToken) out.add(current.toString());
        return out;
    }
}
