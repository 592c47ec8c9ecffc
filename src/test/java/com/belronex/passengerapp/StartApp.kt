package com.belronex.passengerapp

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: starts the backend stand-in, then the app as the device would, from
 * the manifest's launcher activity, follows the screens it opens, prints the screen reached and its
 * texts, and saves a PNG of it to target/start-screen.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val backend = BackendServer().start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var controller: ActivityController<out Activity>
        // The launcher's splash screen waits for the next screen and is never drawn, so each screen
        // is shown only once it opens no other.
        do {
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            controller = Robolectric.buildActivity(activityClass, intent).create().start().resume()
            intent = awaitNextStartedActivity(timeoutMillis = 2000) ?: break
        } while (true)
        val activity = controller.visible().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        println("Screen reached: ${activity.javaClass.name}")
        texts(root).filter { it.isNotBlank() }.forEach { println("  text: $it") }

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
        backend.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.children.flatMap { texts(it) }
}
