/*
 * An OkHttp interceptor that passes each request on unchanged. When the exchange throws an
 * IOException, it marks the connection used for that exchange so that no new exchanges start on
 * it, then rethrows the same exception.
 */
package com.obs.services.internal.interceptor;

import java.io.IOException;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

public class RemoveDirtyConnIntercepter implements Interceptor {
   public RemoveDirtyConnIntercepter() {
   }

   @Override
   public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      // The connection is read before proceeding so that the catch block still has it. The
      // instanceof check below also skips a null connection.
      Connection connection = chain.connection();

      try {
         return chain.proceed(request);
      } catch (IOException exception) {
         // A failed connection must not be reused for further exchanges
         if (connection instanceof RealConnection) {
            ((RealConnection)connection).noNewExchanges();
         }

         throw exception;
      }
   }
}
