/*
 * Reads the current audio state from the system AudioManager and returns it as a JSONObject. Four
 * stream volumes, the ringer mode and the microphone mute flag are read first, then the ringer
 * mode integer is turned into a text label before everything is stored.
 */
package com.cashfree.device_intelligence_core.risk

import android.content.Context
import android.media.AudioManager

import org.json.JSONObject

class AudioInformation {

    companion object {

        fun getAudioDetails(context: Context ) : JSONObject{

            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

            // Volumes are raw step indices for each stream, not percentages, so each range depends
            // on that stream's own maximum.
            val musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            val callVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
            val alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
            val ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING)
            val ringerMode = audioManager.ringerMode
            val isMicMuted = audioManager.isMicrophoneMute

            // Any ringer mode other than the three known constants falls through to "Unknown".
            val ringerModeString = when (ringerMode) {
                AudioManager.RINGER_MODE_SILENT -> "Silent"
                AudioManager.RINGER_MODE_VIBRATE -> "Vibrate"
                AudioManager.RINGER_MODE_NORMAL -> "Normal"
                else -> "Unknown"
            }

            val json = JSONObject()
            json.put("musicVolume", musicVolume)
            json.put("callVolume", callVolume)
            json.put("alarmVolume", alarmVolume)
            json.put("ringVolume", ringVolume)
            json.put("ringerMode", ringerModeString)
            json.put("isMicrophoneMuted", isMicMuted)
            return json
        }
    }
}
