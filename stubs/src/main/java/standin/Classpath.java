// The stand-in's resource lookup: the files under a class path folder.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

public final class Classpath {
    private static final Map<String, List<Path>> FILES = new ConcurrentHashMap<>();

    // the class path does not change while the game runs, so each folder is walked once
    public static List<Path> files(String folder) { return FILES.computeIfAbsent(folder, Classpath::walk); }

    private static List<Path> walk(String folder) {
        List<Path> files = new ArrayList<>();
        try {
            for (URL url : Collections.list(Classpath.class.getClassLoader().getResources(folder))) {
                try (Stream<Path> walk = Files.walk(Path.of(url.toURI()))) {
                    walk.filter(Files::isRegularFile).forEach(files::add);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return files;
    }
}
