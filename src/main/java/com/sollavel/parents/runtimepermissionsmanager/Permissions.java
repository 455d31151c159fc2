/*
 * Possible outcomes of a runtime permission lookup: granted, denied, not found.
 */
package com.sollavel.parents.runtimepermissionsmanager;

enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND
}
