/*
 * Checks the name-submission rule without any UI. ValidatingUserNameSubmitter runs the details
 * through DefaultNameValidator and only on success sends them through UserAccountUpdater to the
 * local backend. api is lazy, so the sign-in and the Backend creation happen on first use inside
 * the test, after startBackend has started the server.
 */
package com.belronex.passengerapp

import account.UserAccountApi
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.language.impl.DefaultLanguageSupport
import app.name.validation.DefaultNameValidator
import app.result.ActionResult
import app.user.UserAccountDetails
import app.user.update.UserAccountUpdater
import app.username.ValidatingUserNameSubmitter
import backend.BackendServer
import backend.profileState
import kotlinx.coroutines.runBlocking
import networking.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import session.SessionManager

/** The rules that the profile's jobs rest on. */
@RunWith(AndroidJUnit4::class)
class ProfileRulesTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var server: BackendServer

    /**
     * The session is signed in before Backend is built with a SessionManager. The base URL uses
     * DEFAULT_PORT, so the server must listen on that port.
     */
    private val api by lazy {
        SessionManager(app).signIn("+441234567890", "token")
        Backend("http://localhost:${BackendServer.DEFAULT_PORT}/", SessionManager(app)).api<UserAccountApi>()
    }

    @Before
    fun startBackend() {
        server = BackendServer().start()
    }

    @After
    fun stopBackend() = server.stop()

    @Test
    fun namesAreSubmittedOnlyWhenBothPassTheValidator() = runBlocking {
        val validator = DefaultNameValidator(DefaultLanguageSupport())
        val submitter = ValidatingUserNameSubmitter(validator, UserAccountUpdater(api))

        // An empty given name yields ActionResult.Error. The server then has no "token" profile at
        // all, showing that nothing was sent.
        val refused = submitter.submit(UserAccountDetails("", "Hopper", "", null), null)
        assertTrue(refused is ActionResult.Error)
        assertFalse(synchronized(server.profileState) { "token" in server.profileState.profiles })

        // A valid pair reaches the backend, and the stored familyName confirms it.
        submitter.submit(UserAccountDetails("Grace", "Hopper", "", null), null)
        assertEquals("Hopper", synchronized(server.profileState) { server.profileState.profiles["token"]!!["familyName"] })
    }
}
