/*
 * Replacement for com.sun.net.ssl.internal.ssl.Provider, a JDK 8 class that JDK 17 lacks:
 * a java.security.Provider under the JDK's own TLS provider name that holds that provider's
 * entries, so adding it hands TLS on to the JDK's own provider.
 */
package com.sun.net.ssl.internal.ssl;

import java.security.Security;

public final class Provider extends java.security.Provider {
  private static final long serialVersionUID = 1L;

  public Provider() {
    super("SunJSSE", 1.0, "TLS through the JDK's own SunJSSE provider");
    java.security.Provider jdk = Security.getProvider("SunJSSE");
    if (jdk != null) {
      putAll(jdk);
    }
  }
}
