// SHELL
package com.dalnera.ui.rows;

public class StatusRowModel {
}
