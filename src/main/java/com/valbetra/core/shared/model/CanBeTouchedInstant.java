package com.valbetra.core.shared.model;

import org.joda.time.Instant;

/**
 * Interface that defines a simple method for identifying entities that can have the date touched using org.joda.time.Instant
 * 
 * CanBeTouchedInstant entities will have the last modified date 'touched' using org.joda.time.Instant
 * 
 * For many entities one simply needs to touch the last modified date (i.e. set the date to "now"). This date is often stamped at the start of an operation. Only
 * entities that are touched while executing a potentially long-operation need the ability to explicitly set the last modified date.
 * 
 */
public interface CanBeTouchedInstant {
  /**
   * Set the last modified date as the date specified. this method should be authoritative in that it specifies immediate behaviour, and doesn't rely on any triggers
   * triggering this to be set.
   * 
   * Great care should be taken when using this method. The last modified date is an audit trail of when the entity was updated. The timestamp should only be set
   * immediately after reading the entity, when committing it again.
   */
  void touch(Instant instant);
}
