#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): puts the classes of the unpacked AARs on the class path,
# links src/main/res, src/main/assets and the AARs' res/ with Debian's aapt into target/resources.ap_, writes the
# R classes into target/generated-sources/r and tells Robolectric where the resources are (test_config.properties).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="${1:-$base/target}"
classes="$target/classes"
gen="$target/generated-sources/r"
mkdir -p "$classes/com/android/tools" "$gen"
res_args=() packages=()
for file in "$target"/aars/*.aar; do
  aar="${file%.aar}"
  [ -f "$aar/AndroidManifest.xml" ] || unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$classes"
  [ "$(basename "$aar")" = monitor ] && continue
  if [ -d "$aar/res" ]; then
    # Debian's aapt rejects <id name="x"/>; the same id written as an item links
    { grep -rl '<id name=' "$aar/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.video.ai_background.photo
PROPS
