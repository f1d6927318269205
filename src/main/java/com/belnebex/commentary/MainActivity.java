package com.belnebex.commentary;

import com.getcapacitor.BridgeActivity;

/**
 * Android activity; {@link BridgeActivity} hosts the Capacitor WebView.
 */
public class MainActivity extends BridgeActivity {}
