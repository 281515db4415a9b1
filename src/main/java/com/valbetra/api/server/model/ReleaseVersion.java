package com.valbetra.api.server.model;

/**
 * A release version that a release update updates to. No request parameter names one yet, so the release update
 * input carries none.
 */
public class ReleaseVersion {
}
