// Plain stand-in for the sign-in service's e-mail credential: the service is not rebuilt here.
package com.google.firebase.auth;

/**
 * Empty, unlike the Firebase credential, which holds an email and password.
 */
public class EmailAuthCredential {
}
