/*
 * Writes LogEntry messages to Android's log, using the entry's tag and a text built from its
 * timestamp, a decoded string and its message.
 */
package com.fenvalix.unityApp;

import android.util.Log;

import com.fenvalix.unityApp.communication.dto.LogEntry;
import com.fenvalix.unityApp.communication.dto.Message;

import unnamed.MessageHandler;
import unnamed.StringDecoder;

public final class LogDtoHandler implements MessageHandler {

    @Override
    public final void handle(Message message) {
        // Only LogEntry messages may arrive here; other types fail the cast.
        LogEntry entry = (LogEntry)message;

        String logMessage = entry.timestamp + StringDecoder.decode(-1685579266) + entry.message;

        // The level picks Log.d, i, w or e; any other level is dropped without logging.
        switch(entry.level) {
            case LOG_LEVEL_DEBUG: {
                Log.d(entry.tag, logMessage);
                break;
            }

            case LOG_LEVEL_INFO: {
                Log.i(entry.tag, logMessage);
                break;
            }

            case LOG_LEVEL_WARN: {
                Log.w(entry.tag, logMessage);
                break;
            }

            case LOG_LEVEL_ERROR: {
                Log.e(entry.tag, logMessage);
                break;
            }

            default:
                break;
        }
    }

}
