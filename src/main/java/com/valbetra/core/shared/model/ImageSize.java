package com.valbetra.core.shared.model;

/**
 * The sizes in which an image is stored.
 */
public enum ImageSize {
    LARGE, MEDIUM, SMALL_THUMB, TINY_THUMB
}
