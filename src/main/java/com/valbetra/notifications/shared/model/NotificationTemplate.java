package com.valbetra.notifications.shared.model;

import java.io.Serializable;

/**
 * A notification template picked for a client when it is created.
 */
public class NotificationTemplate implements Serializable {

    private static final long serialVersionUID = 1L;
}
