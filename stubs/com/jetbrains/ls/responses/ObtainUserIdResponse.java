/* Stand-in for the license server's answer to a user-id request (com.jetbrains.ls.responses): the server
   always refuses, and its members are reached only through the withheld hashed call table, so none is here. */
package com.jetbrains.ls.responses;

public class ObtainUserIdResponse {
}
