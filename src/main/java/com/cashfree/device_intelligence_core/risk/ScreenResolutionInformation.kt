package com.cashfree.device_intelligence_core.risk

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

import org.json.JSONObject

class ScreenResolutionInformation {


    companion object {
        /**
         * Returns a JSON string rather than a JSONObject. Most values carry unit suffixes, so they
         * are strings rather than numbers.
         */
        fun getScreenResolutionInfo(context: Context): String {

            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            // getMetrics on the default display may exclude system bars, so the height can be
            // smaller than the physical panel.
            display.getMetrics(metrics)

            val screenWidth = metrics.widthPixels  // Width in pixels
            val screenHeight = metrics.heightPixels  // Height in pixels
            val density = metrics.density  // Logical density (scaling factor)
            val dpi = metrics.densityDpi  // DPI (Dots per inch)
            val xdpi = metrics.xdpi  // X DPI value
            val ydpi = metrics.ydpi  // Y DPI value

            // Create a JSON object to store the screen resolution details
            val json = JSONObject()
            json.put("Screen Width", "$screenWidth px")
            json.put("Screen Height", "$screenHeight px")
            // Density stays a number, unlike the other fields. For example, 2.0 means 2 px per dp.
            json.put("Screen Density (scale)", density)
            json.put("Screen Density (DPI)", "$dpi dpi")
            json.put("X DPI", "$xdpi dpi")
            json.put("Y DPI", "$ydpi dpi")

            // Return the JSON object as a string
            return json.toString()

        }
    }
}
