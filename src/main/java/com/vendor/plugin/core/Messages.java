package com.vendor.plugin.core;

import com.plugin.ide.core.Messages2;

/**
 * The trial dialog's name for the plug-in's messages, {@link Messages2}.
 */
public class Messages extends Messages2 {
}
