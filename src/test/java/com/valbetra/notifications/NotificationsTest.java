/*
 * Checks that the placeholders offered for a loan repayment notification depend on the channel.
 * The email list holds 31 entries including the repayment schedule, and the SMS list holds 30
 * without it. It also checks when SMS settings, web hook settings and email credential providers
 * report themselves as enabled.
 */
package com.valbetra.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valbetra.accounts.shared.model.TransactionReceiptPlaceholder;
import com.valbetra.notifications.shared.model.EmailCredentialsProvider;
import com.valbetra.notifications.shared.model.NotificationEvent;
import com.valbetra.notifications.shared.model.NotificationType;
import com.valbetra.notifications.shared.model.SMSGateway;
import com.valbetra.notifications.shared.model.SMSNotificationSettings;
import com.valbetra.notifications.shared.model.WebHookNotificationSettings;
import com.valbetra.notifications.shared.model.WebHookNotificationState;

import java.util.List;

import org.junit.Test;

public class NotificationsTest {

    @Test
    public void listsPlaceholdersPerTypeAndTellsWhichSettingsAreEnabled() {
        List<TransactionReceiptPlaceholder> email = NotificationEvent.LOAN_REPAYMENT
                .getAvailablePlaceholders(NotificationType.EMAIL);
        List<TransactionReceiptPlaceholder> sms = NotificationEvent.LOAN_REPAYMENT
                .getAvailablePlaceholders(NotificationType.SMS);
        // Email offers one placeholder more than SMS, and the repayment schedule is the entry SMS
        // lacks.
        assertEquals(31, email.size());
        assertTrue(email.contains(TransactionReceiptPlaceholder.REPAYMENT_SCHEDULE));
        assertEquals(30, sms.size());
        assertFalse(sms.contains(TransactionReceiptPlaceholder.REPAYMENT_SCHEDULE));

        SMSNotificationSettings smsSettings = new SMSNotificationSettings();
        // New SMS settings are off; choosing a gateway is enough to switch them on.
        assertFalse(smsSettings.isEnabled());
        smsSettings.setGateway(SMSGateway.TWILIO);
        assertTrue(smsSettings.isEnabled());

        WebHookNotificationSettings webHook = new WebHookNotificationSettings();
        // A web hook is off until its state is set to ENABLED.
        assertFalse(webHook.isEnabled());
        webHook.setNotificationState(WebHookNotificationState.ENABLED);
        assertTrue(webHook.isEnabled());

        // The credentials provider NONE counts as disabled, while CUSTOM counts as enabled.
        assertFalse(EmailCredentialsProvider.NONE.isEnabled());
        assertTrue(EmailCredentialsProvider.CUSTOM.isEnabled());
    }
}
