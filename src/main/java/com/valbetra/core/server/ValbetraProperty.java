package com.valbetra.core.server;

/**
 * The settings of the server, each read by its name from the server's settings file.
 */
public enum ValbetraProperty {
    /** The type of environment the server runs in */
    ENV_TYPE
}
