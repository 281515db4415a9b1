package com.valbetra.notifications.server.model;

import com.valbetra.docs.shared.model.OwnerType;
import com.valbetra.notifications.shared.model.MessageTemplateEvent;
import com.valbetra.notifications.shared.model.MessageTemplateRecipientType;
import com.valbetra.notifications.shared.model.TemplateType;

import java.util.List;

/**
 * It defines all the available fields based on which we need to filter our available email templates.
 */
public class RequestTemplatesFilter {

    /**
     * The fields are final, but typeList is the builder's list reference, not a copy. Later
     * changes to that list show through getTypeList().
     */
    private final String ownerKey;
    private final OwnerType ownerType;
    private final MessageTemplateEvent event;
    private final List<TemplateType> typeList;
    private final MessageTemplateRecipientType recipientType;
    private final String customFieldKey;

    /**
     * Helper class used to build a {@link RequestTemplatesFilter}.
     */
    public static class Builder {
        /**
         * No field is required or checked. Anything left unset stays null in the built filter.
         */
        private String ownerKey;
        private OwnerType ownerType;
        private MessageTemplateEvent event;
        private List<TemplateType> typeList;
        private MessageTemplateRecipientType recipientType;
        private String customFieldKey;

        /**
         * Set the ownerKey.
         *
         * @param ownerKey the ownerKey
         * @return the {@link RequestTemplatesFilter} builder
         */
        public Builder withOwnerKey(String ownerKey) {
            this.ownerKey = ownerKey;
            return this;
        }

        /**
         * Set the ownerType.
         *
         * @param ownerType the {@link OwnerType}
         * @return the {@link RequestTemplatesFilter} builder
         */
        public Builder withOwnerType(OwnerType ownerType) {
            this.ownerType = ownerType;
            return this;
        }

        /**
         * Set the event.
         *
         * @param event the {@link MessageTemplateEvent}
         * @return the {@link RequestTemplatesFilter} builder
         */
        public Builder withEvent(MessageTemplateEvent event) {
            this.event = event;
            return this;
        }

        /**
         * Set the {@link TemplateType} list.
         *
         * @param typeList the {@link List}
         * @return the {@link RequestTemplatesFilter} builder
         */
        public Builder withTemplateTypeList(List<TemplateType> typeList) {
            // Stores the given list itself, so the built filter shares it with the caller.
            this.typeList = typeList;
            return this;
        }

        /**
         * Set the recipientType.
         *
         * @param recipientType the {@link MessageTemplateRecipientType}
         * @return the {@link RequestTemplatesFilter} builder
         */
        public Builder withRecipientType(MessageTemplateRecipientType recipientType) {
            this.recipientType = recipientType;
            return this;
        }

        /**
         * Set the customField Key.
         *
         * @param customFieldKey the key of the field
         * @return the {@link RequestTemplatesFilter} builder
         */
        public Builder withCustomFieldKey(String customFieldKey) {
            this.customFieldKey = customFieldKey;
            return this;
        }

        /**
         * Build the final {@link RequestTemplatesFilter}.
         *
         * @return {@link RequestTemplatesFilter}
         */
        public RequestTemplatesFilter build() {
            // Each call creates a new filter from the builder's current values. Setting a value
            // afterwards does not change filters already built.
            return new RequestTemplatesFilter(this);
        }
    }

    /**
     * Construct a new {@link RequestTemplatesFilter}.
     *
     */
    private RequestTemplatesFilter(Builder builder) {
        // This constructor is private, so Builder.build() is the only way to create a filter.
        this.ownerKey = builder.ownerKey;
        this.ownerType = builder.ownerType;
        this.event = builder.event;
        this.typeList = builder.typeList;
        this.recipientType = builder.recipientType;
        this.customFieldKey = builder.customFieldKey;
    }

    public String getOwnerKey() {
        return ownerKey;
    }

    public OwnerType getOwnerType() {
        return ownerType;
    }

    public MessageTemplateEvent getEvent() {
        return event;
    }

    /**
     * May be null when withTemplateTypeList was never called.
     */
    public List<TemplateType> getTypeList() {
        return typeList;
    }

    public MessageTemplateRecipientType getRecipientType() {
        return recipientType;
    }

    public String getCustomFieldKey() {
        return customFieldKey;
    }
}
