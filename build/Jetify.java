/*
 * Converts each named AAR in a folder to androidx: the jetifier processor writes a converted copy
 * into a sibling folder, and that copy is then moved over the original. A stamp file written after
 * the move marks the AAR as done, and an AAR whose stamp is not older than it is skipped.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;

/**
 * Rewrites AARs that were built against the old support library (android.support.*) to
 * androidx, in place, with Google's jetifier-processor (the mapping Gradle's
 * android.enableJetifier applies): SmartRefreshLayout 2.x implements
 * android.support.v4.view.NestedScrollingParent and checks for the support RecyclerView,
 * ViewPager, AppBarLayout... which this build has only as androidx classes.
 *
 * Run: java -cp "DIR_OF_JETIFIER_JARS/*" build/Jetify.java dir=DIR names=a,b,...
 *   dir=DIR      where the AARs are (maven-dependency-plugin copy-dependencies, stripVersion)
 *   names=a,b    the AARs to rewrite: DIR/a.aar, DIR/b.aar
 * A stamp DIR/a.aar.jetified newer than the AAR skips it next time (copy-dependencies puts
 * a fresh copy there only when the repository's file is newer).
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        Path dir = Paths.get(opt.get("dir"));
        // The temporary output folder sits next to DIR, e.g. target/aars gives
        // target/aars-jetified.
        Path tmp = dir.resolveSibling(dir.getFileName() + "-jetified");
        Processor processor = null;
        int n = 0;
        for (String name : opt.get("names").split(",")) {
            Path aar = dir.resolve(name + ".aar"), stamp = dir.resolve(name + ".aar.jetified");
            // A listed AAR that does not exist stops the run with an IOException instead of being
            // skipped.
            if (!Files.exists(aar)) throw new IOException("no " + aar);
            if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
            // The processor and its default config are made only once some AAR actually needs
            // rewriting, and are then reused for the rest.
            if (processor == null)
                // config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages,
                // stripSignatures, dataBindingVersion
                processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                        false, false, true, false, false, null);
            Files.createDirectories(tmp);
            Path out = tmp.resolve(name + ".aar");
            // Removing a leftover output first means only this run's result is moved over the AAR.
            Files.deleteIfExists(out);
            processor.transform2(Set.of(new FileMapping(aar.toFile(), out.toFile())), true, false);
            Files.move(out, aar, StandardCopyOption.REPLACE_EXISTING);
            // The stamp is written after the move, so it is newer than the replaced AAR; an
            // interruption before this line leaves the AAR to be rewritten on the next run.
            Files.writeString(stamp, "");
            n++;
        }
        System.out.println("[Jetify] rewrote " + n + " AARs to androidx in " + dir);
    }
}
