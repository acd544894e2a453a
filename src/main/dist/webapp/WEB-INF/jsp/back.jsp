<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><meta http-equiv="refresh" content="0; url=../${id}"/></head><body><a href="../${id}">${id}</a></body></html>
