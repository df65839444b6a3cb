package com.fenvalix.unityApp;

import android.util.Log;

import com.fenvalix.unityApp.communication.dto.LogEntry;
import com.fenvalix.unityApp.communication.dto.Message;

import unnamed.MessageHandler;
import unnamed.StringDecoder;

public final class LogDtoHandler implements MessageHandler {

    @Override
    public final void handle(Message message) {
        LogEntry entry = (LogEntry)message;

        String logMessage = entry.timestamp + StringDecoder.decode(-1685579266) + entry.message;

        switch(entry.level) {
            case LOG_LEVEL_DEBUG: {
                String tag = entry.tag;
                Log.d(tag, logMessage);
                break;
            }

            case LOG_LEVEL_INFO: {
                String tag = entry.tag;
                Log.i(tag, logMessage);
                break;
            }

            case LOG_LEVEL_WARN: {
                String tag = entry.tag;
                Log.w(tag, logMessage);
                break;
            }

            case LOG_LEVEL_ERROR: {
                String tag = entry.tag;
                Log.e(tag, logMessage);
                break;
            }

            default:
                break;
        }
    }

}
