/*
 * Shows a web page inside a Compose screen by wrapping a WebView in AndroidView. The WebView is
 * built in onCreateView with JavaScript on and a background colour taken from the view model, and
 * it loads every URL that the view model's url LiveData emits. onViewCreated then posts the
 * initial URL, the title and the back icon. Back presses step through the WebView's history before
 * falling back to the default handling.
 */
package com.belronex.passengerapp.presentation.screens.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.belronex.taxis1010.R
import icons.CardIcon
import uistate.ScreenState
import webscreen.BackAction
import webscreen.BaseFragment
import webscreen.WebScreen
import webscreen.WebViewModel

class WebFragment : BaseFragment<WebViewModel>(WebViewModel::class.java) {

    /**
     * Nullable and assigned in onCreateView; other methods reach it through safe calls.
     */
    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val context = requireContext()
        webView = WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(ContextCompat.getColor(this.context, viewModel.backgroundColorRes))
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Page completion moves the view model to state 0; in this file, only this
                    // call and setState(2) in onViewCreated change the state.
                    viewModel.setState(0)
                }
            }
            settings.javaScriptEnabled = true
        }
        // The observer is registered here, before onViewCreated posts the initial URL, so that
        // first value is delivered and loaded. Each later emission loads a new page in the same
        // WebView.
        viewModel.url.observe(viewLifecycleOwner) { url ->
            webView?.loadUrl(url)
        }
        return ComposeView(requireContext()).apply {
            setContent {
                WebScreen(
                    viewModel,
                    webView?.let { view -> @Composable { AndroidView({ view }) } },
                    ::onBackPressed
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The status bar takes the same colour resource as the WebView background, so the two
        // blend. This step is skipped when the fragment has no activity.
        activity?.let { currentActivity ->
            currentActivity.window?.statusBarColor =
                ContextCompat.getColor(currentActivity, viewModel.backgroundColorRes)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setState(2)
        viewModel.screenState.postValue(
            ScreenState(
                title = viewModel.title(),
                navigationIcon = CardIcon(R.drawable.ic_arrow_left, onClick = BackAction(viewModel)),
            )
        )
        // postValue hands the URL to the main thread later, where the observer set in onCreateView
        // calls loadUrl.
        viewModel.url.postValue(viewModel.initialUrl())
    }

    override fun onBackPressed() {
        // Example: after following two links from the first page, two back presses return through
        // the history, and only the third reaches super.onBackPressed.
        if (webView?.canGoBack() == true)
            webView?.goBack()
        else
            super.onBackPressed()
    }

    override val interceptsBack = true
}
