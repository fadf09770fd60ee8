package com.mellatix.smsprinter.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import com.mellatix.smsprinter.R
import com.mellatix.smsprinter.data.Prefs
import com.mellatix.smsprinter.print.PrintService

/** Hands each incoming SMS to the print service while auto print is on. */
class SmsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return
        if (!Prefs.get(context).autoPrint) return
        // A long message arrives as several parts in one broadcast; they are joined per sender.
        val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent).orEmpty().filterNotNull()
        messages.groupBy { it.originatingAddress.orEmpty() }.forEach { (sender, parts) ->
            val body = parts.joinToString("") { it.messageBody.orEmpty() }
            PrintService.incoming(context, sender, body, parts.first().timestampMillis, R.string.event_received)
        }
    }
}
