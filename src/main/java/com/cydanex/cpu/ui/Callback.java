package com.cydanex.cpu.ui;

import com.augeapps.fw.callback.ResultCallback;

/**
 * "The flow is ready" callback of the cooling result page; onResult receives the flow builder.
 */
public interface Callback extends ResultCallback {
}
