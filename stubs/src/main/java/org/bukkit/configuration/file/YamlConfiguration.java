// Stand-in for the Bukkit API's YamlConfiguration, loading through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
	/** A missing or empty file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		try(Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
		{
			Map<String, Object> loaded = new Yaml().load(reader);
			if(loaded != null) config.values.putAll(loaded);
		} catch (IOException e) {}
		return config;
	}
}
