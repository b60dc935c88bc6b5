// Stand-in for the freight location SDK's waybill entity: it keeps what it is given.
package com.hdgq.locationlib.entity;

public class ShippingNoteInfo {
  private String shippingNoteNumber;
  private String serialNumber;
  private String startCountrySubdivisionCode;
  private String endCountrySubdivisionCode;
  private double startLatitude;
  private double startLongitude;
  private double endLatitude;
  private double endLongitude;
  private String startLocationText;
  private String endLocationText;
  private String vehicleNumber;
  private String driverName;
  private long interval;

  public void setShippingNoteNumber(String shippingNoteNumber) {
    this.shippingNoteNumber = shippingNoteNumber;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  public void setStartCountrySubdivisionCode(String startCountrySubdivisionCode) {
    this.startCountrySubdivisionCode = startCountrySubdivisionCode;
  }

  public void setEndCountrySubdivisionCode(String endCountrySubdivisionCode) {
    this.endCountrySubdivisionCode = endCountrySubdivisionCode;
  }

  public void setStartLatitude(double startLatitude) {
    this.startLatitude = startLatitude;
  }

  public void setStartLongitude(double startLongitude) {
    this.startLongitude = startLongitude;
  }

  public void setEndLatitude(double endLatitude) {
    this.endLatitude = endLatitude;
  }

  public void setEndLongitude(double endLongitude) {
    this.endLongitude = endLongitude;
  }

  public void setStartLocationText(String startLocationText) {
    this.startLocationText = startLocationText;
  }

  public void setEndLocationText(String endLocationText) {
    this.endLocationText = endLocationText;
  }

  public void setVehicleNumber(String vehicleNumber) {
    this.vehicleNumber = vehicleNumber;
  }

  public void setDriverName(String driverName) {
    this.driverName = driverName;
  }

  public void setInterval(long interval) {
    this.interval = interval;
  }

  public String getShippingNoteNumber() {
    return shippingNoteNumber;
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public long getInterval() {
    return interval;
  }
}
