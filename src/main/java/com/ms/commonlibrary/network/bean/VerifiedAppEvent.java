/*
 * Empty class with no fields; instances carry only their type.
 */
package com.ms.commonlibrary.network.bean;

public class VerifiedAppEvent {

}
