/*
 * Declares an empty marker interface that has no members to implement.
 */
package com.weldaza.fma.model2

interface Claims
