<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><meta http-equiv="refresh" content="0; url=${pageContext.request.contextPath}/"/></head><body><a href="${pageContext.request.contextPath}/">home</a></body></html>
