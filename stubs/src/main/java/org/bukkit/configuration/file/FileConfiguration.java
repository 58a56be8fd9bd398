// Stand-in for the Bukkit API's FileConfiguration: top-level keys, saved as YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	protected final Map<String, Object> values = new LinkedHashMap<>();

	public void set(String path, Object value)
	{
		// A dotted path stays one flat key here, where Bukkit nests it under sections.
		values.put(path, value);
	}

	public Object get(String path)
	{
		return values.get(path);
	}

	public int getInt(String path)
	{
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** Creates missing parent folders, as a server does. */
	public void save(File file) throws IOException
	{
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
		{
			new Yaml(options).dump(values, writer);
		}
	}
}
