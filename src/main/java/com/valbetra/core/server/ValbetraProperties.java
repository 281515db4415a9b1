package com.valbetra.core.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The server's settings, loaded once from the {@code valbetra.properties} file on the classpath.
 */
public class ValbetraProperties {

    /** The settings file, on the classpath */
    private static final String PROPERTIES_FILE = "/valbetra.properties";

    /** The settings read from the file */
    private final Properties properties = new Properties();

    private ValbetraProperties() {
        try (InputStream inputStream = ValbetraProperties.class.getResourceAsStream(PROPERTIES_FILE)) {
            if (inputStream == null) {
                throw new IllegalStateException(PROPERTIES_FILE + " is not on the classpath");
            }
            properties.load(inputStream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Holds the single instance, loaded on first use */
    private static class InstanceHolder {
        private static final ValbetraProperties INSTANCE = new ValbetraProperties();
    }

    /**
     * @return the server's settings
     */
    public static ValbetraProperties getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * @param property the setting to read
     *
     * @return the value of the setting, or {@code null} if the settings file does not set it
     */
    public String getProperty(final ValbetraProperty property) {
        return properties.getProperty(property.name());
    }
}
