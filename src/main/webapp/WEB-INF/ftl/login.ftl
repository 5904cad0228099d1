<#assign account = organicSession.account>
<#assign roles><#list organicSession.roleList as r>${r.code}<#if r_has_next>, </#if></#list></#assign>
<html>
<head><title>${m.t("login.title")}</title><link rel="stylesheet" href="${base}/r/organic.css"/></head>
<body>
<p>${m.t("login.welcome", [account.displayName])}</p>
<p>${m.t("login.roles", [roles])}<#if organicSession.admin> (admin)</#if></p>
</body>
</html>
