package com.dalnera.common.math;

public class Matrix4 {
}
