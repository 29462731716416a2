/* Stand-in for the license server's response codes (com.jetbrains.ls.responses): the server always refuses,
   and the codes are reached only through the withheld hashed call table, so none is here. */
package com.jetbrains.ls.responses;

public class ResponseCode {
}
