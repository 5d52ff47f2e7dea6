/*
 * Function spec registered under a fixed unknownFunction signature. Its invokeService ignores the
 * service, arguments and context and always throws ZiplineException carrying the message given at
 * construction.
 */
package app.bridge;

import java.util.List;

import zipline.bridge.ServiceRef;
import zipline.bridge.ZiplineException;

public final class UnknownFunctionHandler extends BridgeFunctionSpec<Object> {
    public final String errorMessage;

    public UnknownFunctionHandler(String serviceName, String errorMessage, dw.d_2 suspendCallbackSerializer) {
        super(serviceName, "suspend fun unknownFunction(): kotlin.Unit", is.v_2.a, hw.e0_2.a, suspendCallbackSerializer);

        this.errorMessage = errorMessage;
    }

    @Override
    public final Object invokeService(ServiceRef service, List args, BridgeCallContext context)
            throws ZiplineException {
        throw new ZiplineException(errorMessage);
    }
}
