// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.*;

public abstract class FileConfiguration {
    protected final Map<String, Object> values = new LinkedHashMap<>();

    public boolean getBoolean(String path, boolean def) { return values.get(path) instanceof Boolean value ? value : def; }
    /**
     * Paths are flat keys here; Bukkit splits dotted paths into nested sections.
     */
    public void set(String path, Object value) { values.put(path, value); }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(values));
    }
}
