package com.K.i.e.license;

import com.K.i.e.notifications.UserSession;

import java.util.List;

/**
 * A request to a license service for the user's session: whether it asks for a trial, and the licenses it is
 * about.
 */
public record ServiceRequest(UserSession session, boolean trial, List<?> licenses) {
}
