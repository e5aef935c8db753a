/*
 * Gives java.net connections a fixed username and password whenever they ask for credentials, once
 * FrontpageParser installs it as the default Authenticator.
 */
package com.nordezo.frontpageslib;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

final class CredentialsAuthenticator extends Authenticator {

    final FrontpageParser parser;
    final String password;
    final String username;

    CredentialsAuthenticator(final FrontpageParser parser, final String password, final String username) {
        this.parser = parser;
        this.password = password;
        this.username = username;
    }

    @Override
    protected final PasswordAuthentication getPasswordAuthentication() {
        // A new char array is built from the stored password on each request.
        final char[] passwordChars = this.password.toCharArray();
        return new PasswordAuthentication(this.username, passwordChars);
    }

}
